/*
 * Plain pair of an examination id and a score, both strings, whose setters store values as given
 * with no URL encoding.
 */
package com.selnodex.model;

public class JiXiaoZiPinDetail {
    private String examinationId;
    private String score;

    public String getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
