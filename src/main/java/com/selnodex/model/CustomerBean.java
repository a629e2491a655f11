/*
 * Holds a paged customer list response: the outer bean adds three counts and a customer list to
 * what PageSizeBean carries, and the nested Customer holds one customer's details. Customer starts
 * every String field as an empty string, so its getters return an empty string rather than null
 * until a setter is given null. The outer list and the counts have no such defaults and start as
 * null and 0.
 */
package com.selnodex.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的客户
 */

public class CustomerBean extends PageSizeBean{


    /**
     * These counts are set independently of list; nothing here computes them from it, so they need
     * not match list.size().
     */
    private int custNum;
    private int monthContactNum;
    private int monthCustNum;
    /**
     * Starts null, unlike the Customer strings, so callers must check it before iterating.
     */
    private List<Customer> list;

    public void setCustNum(int custNum) {
        this.custNum = custNum;
    }

    public int getCustNum() {
        return custNum;
    }

    public List<Customer> getList() {
        return list;
    }

    public void setList(List<Customer> list) {
        this.list = list;
    }

    public void setMonthCustNum(int monthCustNum) {
        this.monthCustNum = monthCustNum;
    }

    public int getMonthCustNum() {
        return monthCustNum;
    }

    public void setMonthContactNum(int monthContactNum) {
        this.monthContactNum = monthContactNum;
    }

    public int getMonthContactNum() {
        return monthContactNum;
    }

    /**
     * Serializable, so one Customer can be passed whole between components; the outer CustomerBean
     * does not implement Serializable.
     */
    public static class Customer implements Serializable{

        /**
         * createTime is an int and createTimeString a separate text form; each has its own setter,
         * and neither updates the other.
         */
        private int createTime;
        private String createTimeString = "";
        private String custAddress = "";
        private String custName = "";
        private String custTel = "";
        private String custWebsite = "";
        private String custZip = "";
        private int id;
        private String industry = "";
        private String introducer = "";
        private String memo = "";
        private int status;
        private int type;
        private int userId;

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTimeString(String createTimeString) {
            this.createTimeString = createTimeString;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public void setCustAddress(String custAddress) {
            this.custAddress = custAddress;
        }

        public String getCustAddress() {
            return custAddress;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustTel(String custTel) {
            this.custTel = custTel;
        }

        public String getCustTel() {
            return custTel;
        }

        public void setCustWebsite(String custWebsite) {
            this.custWebsite = custWebsite;
        }

        public String getCustWebsite() {
            return custWebsite;
        }

        public void setCustZip(String custZip) {
            this.custZip = custZip;
        }

        public String getCustZip() {
            return custZip;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getIntroducer() {
            return introducer;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMemo() {
            return memo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
