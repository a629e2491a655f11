/*
 * One page of news items; paging fields come from PageSizeBean.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 新闻资讯列表（getConsultationlistApp）：一页文章及分页信息。
 */
@Getter
public class NewsListBean extends PageSizeBean {
    private List<NewsBean> list;
}
