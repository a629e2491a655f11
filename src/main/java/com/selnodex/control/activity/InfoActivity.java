/*
 * Binds InfoViewModel to the info layout and its title through the generic base activity.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class InfoActivity extends BaseActivity<InfoViewModel> {
    @Override
    public int getTitleById() {
        return R.string.choice_info_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_info;
    }
}
