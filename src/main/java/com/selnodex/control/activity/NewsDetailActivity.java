/*
 * Activity for one news item, binding NewsDetailViewModel to the detail layout and title.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class NewsDetailActivity extends BaseActivity<NewsDetailViewModel> {

    @Override
    public int getTitleById() {
        return R.string.news_detail_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_news_detail;
    }
}
