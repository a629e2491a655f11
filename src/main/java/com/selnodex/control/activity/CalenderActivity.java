/*
 * Calendar screen that supplies only its title and layout resources to BaseActivity.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class CalenderActivity extends BaseActivity<CalenderViewModel> {
    @Override
    public int getTitleById() {
        return R.string.calender;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_calender;
    }
}
