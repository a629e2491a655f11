/*
 * Holds one follow-up record as plain data, combining its own date, description, place, image and
 * title with customer, contact and user details. Every field has a plain getter and setter, and no
 * method derives one value from another. Strings start null and numbers start at 0, except
 * custType, which starts at 1.
 */
package com.selnodex.model;

/**
 * 联系人跟进记录信息
 */

public class FollowUpBean {
    /**
     * The long and its string form are set separately; updating cttDate leaves cttDateString
     * unchanged.
     */
    private long cttDate;//时间
    private String cttDateString;//时间字符串
    private String cttDesc;//描述（跟进内容）
    private String cttPlace;//地址
    private String image;//图片


    private String cttTitle;//标题
    private int custId;//客户id
    private String custName;//客户名称
    private int id;//跟进id
    /**
     * lkmId is a String while custId and id are ints, so code comparing these ids must convert one
     * side.
     */
    private String lkmId;//计划联系的联系人id
    private String lkmName;//联系人名称
    private String lkmPhone;//联系人手机号
    private String lkmPostion;//联系人职位
    private int lkmSex;//0男1女
    private String lkmTel;//联系人座机
    private int userId;
    private String userName;
    /**
     * Defaults to 1, so a record built without calling setCustType reports type 1 rather than 0.
     */
    private int custType = 1;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public void setCttDate(long cttDate) {
        this.cttDate = cttDate;
    }

    public long getCttDate() {
        return cttDate;
    }

    public String getCttDateString() {
        return cttDateString;
    }

    public void setCttDateString(String cttDateString) {
        this.cttDateString = cttDateString;
    }

    public void setCttDesc(String cttDesc) {
        this.cttDesc = cttDesc;
    }

    public String getCttDesc() {
        return cttDesc;
    }

    public void setCttPlace(String cttPlace) {
        this.cttPlace = cttPlace;
    }

    public String getCttPlace() {
        return cttPlace;
    }

    public void setCttTitle(String cttTitle) {
        this.cttTitle = cttTitle;
    }

    public String getCttTitle() {
        return cttTitle;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustName() {
        return custName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLkmId(String lkmId) {this.lkmId = lkmId;}

    public String getLkmId() {return lkmId;}

    public void setLkmName(String lkmName) {
        this.lkmName = lkmName;
    }

    public String getLkmName() {
        return lkmName;
    }

    public void setLkmPhone(String lkmPhone) {
        this.lkmPhone = lkmPhone;
    }

    public String getLkmPhone() {
        return lkmPhone;
    }

    public void setLkmPostion(String lkmPostion) {
        this.lkmPostion = lkmPostion;
    }

    public String getLkmPostion() {
        return lkmPostion;
    }

    public void setLkmSex(int lkmSex) {
        this.lkmSex = lkmSex;
    }

    public int getLkmSex() {
        return lkmSex;
    }

    public void setLkmTel(String lkmTel) {this.lkmTel = lkmTel;}

    public String getLkmTel() {return lkmTel;}

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
