/*
 * Holds the people under one post as a list of RolelistBean entries.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 岗位下的人员。
 */
@Getter
public class GangweiListBean {
    private List<RolelistBean> rolelist;

    /**
     * 与审批人条目相同的三项：userid、username、headportrait。
     */
    public static class RolelistBean extends YeJIZiPingBean.ApprovelistBean {
    }
}
