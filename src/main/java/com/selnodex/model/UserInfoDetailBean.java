/*
 * Extends the login user with profile fields and three counters: applyNum, approveNum and
 * unreadNum. headportrait is the only field with a setter here, besides the inherited id and name.
 */
package com.selnodex.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 个人中心的用户详情（含待办数量）。
 */
@Getter
public class UserInfoDetailBean extends UserInfoBean {
    private long userid;
    private String username;
    @Setter
    private String headportrait;
    private String position;
    private String companyName;
    private int applyNum;
    private int approveNum;
    private int unreadNum;
    private int examineStatus;
}
