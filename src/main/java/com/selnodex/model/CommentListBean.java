/*
 * One page of comments; page and totals come from PageSizeBean.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 分页的评论列表。
 */
@Getter
public class CommentListBean extends PageSizeBean {
    private List<CommentBean> list;
}
