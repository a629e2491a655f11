/*
 * Holds a title and a time, both kept as strings and not parsed here.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 首页待办提示：最新一条审批的标题和时间。
 */
@Getter
public class HomeMessageBean {
    private String approveTitle;
    private String approveTime;
}
