/*
 * Customer contact with name, an int sex code, phone numbers, position, email and memo. It has
 * Lombok getters and setters and implements Serializable.
 */
package com.selnodex.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户联系人；lkmSex 0/1。
 */
@Getter
@Setter
public class LinkManBean implements Serializable {
    private String lkmName;
    private int lkmSex;
    private String lkmMobile;
    private String lkmPostion;
    private String lkmTel;
    private String lkmEmail;
    private String lkmMemo;
}
