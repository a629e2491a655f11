package com.selnodex.model;

/**
 * 新闻列表接口的返回体；调用方不读取其内容。
 */
public class NewsListBean {
}
