/*
 * Author name, text and date of one comment; the date is kept as a string.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 新闻评论。
 */
@Getter
public class CommentBean {
    private String uname;
    private String content;
    private String comment_date;
}
