/*
 * Search hits sharing one filepath prefix, each hit typed as a board list entry.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * OA 搜索结果，条目与公告列表相同。
 */
@Getter
public class OASearchBeans {
    private String filepath;
    private List<SearchBean> search;

    public static class SearchBean extends GongGaoBeans.ListBean {
    }
}
