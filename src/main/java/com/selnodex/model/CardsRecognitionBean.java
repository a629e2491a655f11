/*
 * Holds contact and company fields recognized from a business card, plus an upload path, with
 * Lombok accessors.
 */
package com.selnodex.model;

import lombok.Data;

/**
 *
 * 名片识别的实体
 *
 */

@Data
public class CardsRecognitionBean {

    private String lkmPostion;

    private String lkmEmail;

    private String lkmName;

    private String custAddress;

    private String lkmTel;

    private String custZip;

    private String uploadPath;

    private String custWebsite;

    private String lkmMobile;

}
