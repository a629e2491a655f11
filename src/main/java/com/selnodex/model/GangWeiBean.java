/*
 * Wraps the role members of a department, each a string id and a name.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 部门下的岗位。
 */
@Getter
public class GangWeiBean {
    private List<RoleMembersBean> roleMembers;

    @Getter
    public static class RoleMembersBean {
        private String id;
        private String name;
    }
}
