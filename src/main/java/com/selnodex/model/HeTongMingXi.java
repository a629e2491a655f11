/*
 * Holds contract-detail fields as strings. The constructor URL-encodes them with UTF-8 before
 * storing, but the setters store values unencoded. The getters therefore return encoded text only
 * for values that came through the constructor.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HeTongMingXi {
    private String signingDate; // 签订时间
    private String ourunitName; // 我方单位名称
    private String ourPersonInCharge;// 我方负责人
    private String otherPartyName; // 对方名称
    private String persionInCharge; // 对方负责人
    private String content; // 合同内容


    /**
     * Each argument goes through URLEncoder.encode, which turns spaces into + and non-ASCII
     * characters into percent-escaped UTF-8 bytes. A null argument makes encode throw
     * NullPointerException, which this catch does not handle, so all six arguments must be
     * non-null.
     */
    public HeTongMingXi(String signingDate, String ourUnitName, String ourPersonInCharge, String otherPartyName, String persionInCharge, String content) {
        try {
            this.signingDate = URLEncoder.encode(signingDate, "utf-8");
            this.ourunitName = URLEncoder.encode(ourUnitName, "utf-8");
            this.ourPersonInCharge = URLEncoder.encode(ourPersonInCharge, "utf-8");
            this.otherPartyName = URLEncoder.encode(otherPartyName, "utf-8");
            this.persionInCharge = URLEncoder.encode(persionInCharge, "utf-8");
            this.content = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public String getSigningDate() {
        return signingDate;
    }

    public void setSigningDate(String signingDate) {
        this.signingDate = signingDate;
    }

    public String getOurUnitName() {
        return ourunitName;
    }

    public void setOurUnitName(String ourUnitName) {
        this.ourunitName = ourUnitName;
    }

    public String getOurPersonInCharge() {
        return ourPersonInCharge;
    }

    public void setOurPersonInCharge(String ourPersonInCharge) {
        this.ourPersonInCharge = ourPersonInCharge;
    }

    public String getOtherPartyName() {
        return otherPartyName;
    }

    public void setOtherPartyName(String otherPartyName) {
        this.otherPartyName = otherPartyName;
    }

    public String getPersionInCharge() {
        return persionInCharge;
    }

    public void setPersionInCharge(String persionInCharge) {
        this.persionInCharge = persionInCharge;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
