/*
 * Activity for the news screen, binding NewsViewModel to the news layout and title.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class NewsActivity extends BaseActivity<NewsViewModel> {

    @Override
    public int getTitleById() {
        return R.string.news_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_news;
    }
}
