package com.selnodex.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录用户，AccountUtils 以 JSON 存在 "userinfo" 下。
 */
@Getter
public class UserInfoBean {
    /**
     * Only id and name have setters. The other fields come only from parsed JSON.
     */
    @Setter
    private long id;
    @Setter
    private String name;
    // The login form starts from this name: no stored user means an empty one.
    private String loginname = "";
    /**
     * Sent as the "token" header on every request while logged in.
     */
    private String token;
    private String logintime;
    private long organizationId;
    private List<PaylistBean> paylist;

    @Getter
    public static class PaylistBean {
        private int status;
    }
}
