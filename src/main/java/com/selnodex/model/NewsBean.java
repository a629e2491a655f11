/*
 * Plain data holder for one article: a numeric id and add time, a set of text fields and an int
 * read flag, each with a getter and setter that store and return the value unchanged.
 */
package com.selnodex.model;

public class NewsBean {


    /**
     * A long, so ids beyond the int range are kept intact.
     */
    private long id;
    /**
     * Kept as a raw long number with no formatting or conversion in this class.
     */
    private long addtime;
    private String article;
    private String articletypeid;
    private String belonging;
    private String consultingtitle;
    private String outline;
    private String path;
    /**
     * An int rather than a boxed Integer, so an unset value reads as 0 instead of null.
     */
    private int readornot;
    private String sourceaddress;
    private String writer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getArticletypeid() {
        return articletypeid;
    }

    public void setArticletypeid(String articletypeid) {
        this.articletypeid = articletypeid;
    }

    public String getBelonging() {
        return belonging;
    }

    public void setBelonging(String belonging) {
        this.belonging = belonging;
    }

    public String getConsultingtitle() {
        return consultingtitle;
    }

    public void setConsultingtitle(String consultingtitle) {
        this.consultingtitle = consultingtitle;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getReadornot() {
        return readornot;
    }

    public void setReadornot(int readornot) {
        this.readornot = readornot;
    }

    public String getSourceaddress() {
        return sourceaddress;
    }

    public void setSourceaddress(String sourceaddress) {
        this.sourceaddress = sourceaddress;
    }

    public String getWriter() {
        return writer;
    }

    /**
     * No setter checks its input, so null strings and any numeric value are stored exactly as
     * given.
     */
    public void setWriter(String writer) {
        this.writer = writer;
    }
}
