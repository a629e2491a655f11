/*
 * Supplies only a title string and a layout resource to BaseActivity, which is typed with
 * FillTimeViewModel.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class FillTimeActivity extends BaseActivity<FillTimeViewModel> {
    @Override
    public int getTitleById() {
        return R.string.fill_time_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_fill_time;
    }
}
