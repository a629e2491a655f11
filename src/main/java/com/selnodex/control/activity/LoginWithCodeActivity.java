/*
 * Hosts LoginWithCodeViewModel with the code-login layout and login title; its initView override
 * adds nothing beyond the base class.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class LoginWithCodeActivity extends BaseActivity<LoginWithCodeViewModel> {
    @Override
    public int getTitleById() {
        return R.string.login_title;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_login_with_code;
    }
}
