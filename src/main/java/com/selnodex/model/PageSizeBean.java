/*
 * Current page, total pages and total items as ints; the paged lists extend it.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 分页数据的公共字段。
 */
@Getter
public class PageSizeBean {
    private int currentPage;
    private int totalPage;
    private int totalNum;
}
