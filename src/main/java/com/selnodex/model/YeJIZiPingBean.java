/*
 * Holds an evaluation scheme, with its name and weighted items, next to the approvers for the
 * form. ApprovelistBean is the base that Achieves and GangweiListBean reuse for their entries.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 绩效自评：考核方案及审批人。
 */
@Getter
public class YeJIZiPingBean {
    private EntityBean entity;
    private List<ApprovelistBean> approvelist;

    @Getter
    public static class EntityBean {
        private String name;
        private List<PwlistBean> pwlist;

        /**
         * Id, content, proportion and scheme id are all strings; proportion is not parsed here.
         */
        @Getter
        public static class PwlistBean {
            private String id;
            private String content;
            private String proportion;
            private String schemeid;
        }
    }

    @Getter
    public static class ApprovelistBean {
        private String userid;
        private String username;
        private String headportrait;
    }
}
