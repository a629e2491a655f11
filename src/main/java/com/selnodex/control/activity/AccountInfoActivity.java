/*
 * Hosts the account info screen: BaseActivity takes its title and layout from the two resource
 * getters, and the title bar's right-hand save button calls the view model's onSaveClick.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class AccountInfoActivity extends BaseActivity<AccountInfoViewModel> {

    @Override
    public int getTitleById() {
        return R.string.account_info_title;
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

    @Override
    protected int getLayoutById() {
        return R.layout.activity_account_info;
    }
}
