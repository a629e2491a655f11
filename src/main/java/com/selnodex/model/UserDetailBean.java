/*
 * Wraps one employee profile in BasicList, which Lombok @Data gives getters, setters, equals,
 * hashCode and toString. clone makes a shallow copy through Object.clone. Every field is a
 * primitive or an immutable String, so a copy can be changed without touching the original. Coded
 * values such as sex, marital status and language stay in their raw form.
 */
package com.selnodex.model;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;

/**
 * 员工档案的基本信息。
 */
@Getter
public class UserDetailBean {
    private BasicList basiclist;

    /**
     * language 为所会语言编号的组合，如 "1,3"；sex、maritalstatus、ifsend 为编号。
     */
    @Data
    public static class BasicList implements Serializable, Cloneable {
        private String name;
        private String jobnumber;
        private int sex;
        private long datebirth;
        private String origin;
        private String nation;
        private String politicalstatus;
        private String language;
        private String speciality;
        private String highesteducation;
        private String professional;
        private String idcard;
        private int maritalstatus;
        private String height;
        private String weight;
        private String vision;
        private String mobile;
        private String qq;
        private String mail;
        private String weixinid;
        private String birthplace;
        private String address;
        private String referee;
        private int ifsend;
        private String sendaddress;

        /**
         * Narrows the return type to BasicList, so callers need no cast.
         */
        @Override
        public BasicList clone() {
            try {
                return (BasicList) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot occur because BasicList implements Cloneable; it is rethrown unchecked
                // instead of being declared.
                throw new AssertionError(e);
            }
        }
    }
}
