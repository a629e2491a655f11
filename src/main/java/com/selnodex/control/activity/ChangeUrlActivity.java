/*
 * Screen for editing the server URL and path; it supplies only a title and a layout to
 * BaseActivity.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ChangeUrlActivity extends BaseActivity<ChangeUrlViewModel> {

    @Override
    public int getTitleById() {
        return R.string.change_url_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_change_url;
    }
}
