/*
 * Another info screen following the same pattern, with its own layout and the config title; the
 * toolbar save button is wired by lambda to BasicInfoOtherViewModel's onSaveClick.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class BasicInfoOtherActivity extends BaseActivity<BasicInfoOtherViewModel> {
    @Override
    protected int getLayoutById() {
        return R.layout.activity_basic_info_other;
    }

    @Override
    public int getTitleById() {
        return R.string.config;
    }

    @Override
    protected void initView() {
        super.initView();
        setRightButtonText(R.string.save, v -> getViewModel().onSaveClick());
    }
}
