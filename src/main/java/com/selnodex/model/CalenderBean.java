/*
 * Holds the attendance calendar as a list of dated Item entries.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Data;

/**
 *
 * 考勤按时间排列的列表实体
 *
 */

@Data
public class CalenderBean {

    @Data
    public class Item {

        private int day;

        private int month;

        private int schedulingId;

        private boolean verification;

        private int year;

        /**
         * Lombok names the boolean getter isVerification, so this adds a getX-style accessor.
         */
        public boolean getVerification() {
            return verification;
        }
    }

    private List<Item> detalist;
}
