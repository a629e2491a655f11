/*
 * Wraps one user whose profile nests a department and a role, each an id and name pair. Ids are
 * strings here; entry time is a long, while work years and probation period are text. All of it is
 * read through Lombok getters.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 发起人事类审批时预填的申请人信息（部门、岗位、入职时间等）。
 */
@Getter
public class UseInfoNewDetailBean {
    private UserBean user;

    @Getter
    public static class UserBean {
        private String id;
        private String name;
        private String headPortrait;
        private String idcard;
        private String jobnumber;
        private String workyears;
        private long entrytime;
        private String probationperiod;
        private DeptBean dept;
        private RoleBean role;

        @Getter
        public static class DeptBean {
            private String id;
            private String name;
        }

        @Getter
        public static class RoleBean {
            private String id;
            private String name;
        }
    }
}
