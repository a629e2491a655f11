/*
 * Contact with a long user id, name, portrait path and the int must flag.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 通讯录联系人；must 为 1 时不可删除。
 */
@Getter
public class ContactBean {
    private long userid;
    private String username;
    private String headportrait;
    private int must;
}
