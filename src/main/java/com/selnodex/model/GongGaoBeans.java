/*
 * One page of board items with its current page, a shared path prefix and the entries. Each entry
 * has an int id, a title, a publisher, an introduction and a cover, with release time as a long.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * OA 看板公告/资讯分页（messNum 为总条数）；封面地址为 filepath + cover。
 */
@Getter
public class GongGaoBeans {
    private int messNum;
    private int currentPage;
    private String filepath;
    private List<ListBean> list;

    @Getter
    public static class ListBean {
        private int id;
        private String title;
        private String publisher;
        private long releasetime;
        private String introduction;
        private String cover;
    }
}
