/*
 * Wraps one Basic record of account details, with Lombok-generated accessors: security,
 * accumulation and bank card numbers, bank name, paths and upload time.
 */
package com.selnodex.model;

import lombok.Data;

/**
 *
 * 账务信息的实体
 *
 */

@Data
public class AccountInfoBean {

    @Data
    public static class Basic {

        private int id;

        private int userId;

        private String securityno;

        private String accumulationno;

        private String bankcardno;

        private String bankname;

        private String bankpath;

        private String showBankpath;

        private long uploadtime;

        /**
         * Starts as an empty string, unlike the other String fields, so it is not null before
         * being set.
         */
        private String uploadtimeString = "";

    }
    
    private Basic basic;
}
