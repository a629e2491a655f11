/*
 * One approval-flow participant; unlike ShenPiDetailBean's ShenPiRen, its handletime is a String
 * rather than a long.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 审批流程中的一个审批人/抄送人；handletime 为毫秒时间串。
 */
@Getter
public class Wanderlist {
    private long uid;
    private String uname;
    private String headportrait;
    private int remarktype;
    private String remarkTypeValue;
    private String remark;
    private String handletime;
}
