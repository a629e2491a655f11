/*
 * Holds one scored item as five strings, each URL-encoded as UTF-8 before it is stored, so a value
 * such as "a b" is kept as "a+b" and non-ASCII text as %XX byte escapes. The fields are filled
 * either by the five-argument constructor from raw strings or by setDate from a PwlistBean plus a
 * separate score, and both paths encode every field the same way.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JiXiaoZiPin {
    private String content;
    private String examinationId;
    private String proportion;
    private String schemeId;
    private String score;


    /**
     * Leaves every field null until setDate is called.
     */
    public JiXiaoZiPin() {
    }

    public JiXiaoZiPin(String content, String examinationId, String proportion, String schemeId, String score) {
        // Each field gets its own try, so an UnsupportedEncodingException on one field leaves only
        // that field null. A null argument is not caught here, since only that exception type is
        // handled.
        try {
            this.content = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.examinationId = URLEncoder.encode(examinationId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.proportion = URLEncoder.encode(proportion, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.schemeId = URLEncoder.encode(schemeId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.score = URLEncoder.encode(score, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setDate(YeJIZiPingBean.EntityBean.PwlistBean pwlistBean, String score) {
        try {
            this.content = URLEncoder.encode(pwlistBean.getContent(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Appending "" turns the bean's id into its string form before encoding, e.g. 12
            // becomes "12", which encoding leaves unchanged.
            this.examinationId = URLEncoder.encode(pwlistBean.getId() + "", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.proportion = URLEncoder.encode(pwlistBean.getProportion() + "", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.schemeId = URLEncoder.encode(pwlistBean.getSchemeid() + "", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The score comes from the caller, not from pwlistBean.
        try {
            this.score = URLEncoder.encode(score, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
