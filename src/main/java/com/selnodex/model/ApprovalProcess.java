/*
 * Holds the people in an approval flow as a list of entries. Unlike the wrapper, each entry
 * implements Serializable and has setters, and beyond identity it carries role, post, a second
 * user and a department.
 */
package com.selnodex.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 审批流程的审批人/抄送人（AppService/getApprovalProcessList）。
 */
@Getter
public class ApprovalProcess {
    private List<UserlistBean> userlist;

    /**
     * must 为 1 时为必选人，不能删除。
     */
    @Getter
    @Setter
    public static class UserlistBean implements Serializable {
        private String headportrait;
        private int must;
        private String userid;
        private String username;
        private String rolename;
        private int roleId;
        private int postnumber;
        private String userid2;
        private String userid2name;
        private String deptname;

        /**
         * Kept next to the four-argument constructor, because declaring that one removes Java's
         * implicit default constructor.
         */
        public UserlistBean() {
        }

        /**
         * Sets only the portrait, the must flag, the id and the name; every other field stays 0 or
         * null.
         */
        public UserlistBean(String headportrait, int must, String userid, String username) {
            this.headportrait = headportrait;
            this.must = must;
            this.userid = userid;
            this.username = username;
        }
    }
}
