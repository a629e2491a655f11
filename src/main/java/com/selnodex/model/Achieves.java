/*
 * Pairs a list of groups with a list of approvers; Lombok adds only getters, so the class itself
 * offers no way to set either list.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 业绩自评：业绩考核组及审批人。
 */
@Getter
public class Achieves {
    private List<AchievesBean> achieves;
    private List<ApprovelistBean> approvelist;

    @Getter
    public static class AchievesBean {
        private int id;
        private String name;
        private int company;
    }

    /**
     * Adds no fields: each entry has the same userid, username and headportrait as a
     * YeJIZiPingBean approver.
     */
    public static class ApprovelistBean extends YeJIZiPingBean.ApprovelistBean {
    }
}
