/*
 * Gives BaseActivity only the layout and title resources; BaseActivity builds the view model named
 * by the type argument.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

/**
 * 审批首页，界面与逻辑在 ShengPiViewModel。
 */
public class ShengPiActivity extends BaseActivity<ShengPiViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.activity_sheng_pi;
    }

    @Override
    public int getTitleById() {
        return R.string.sheng_pi_title;
    }
}
