/*
 * Basic info screen tied to BasicInfoViewModel: it supplies the layout and title, and adds a
 * toolbar save button whose click reaches the view-model's onSaveClick after the base class's
 * right-title hook.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class BasicInfoActivity extends BaseActivity<BasicInfoViewModel>{
    @Override
    protected int getLayoutById() {
        return R.layout.activity_basic_info;
    }

    @Override
    public int getTitleById() {
        return R.string.basic_info_title;
    }

    @Override
    protected void initView() {
        super.initView();
        setRightButtonText(R.string.save, new OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().onSaveClick();
            }
        });

    }
}
