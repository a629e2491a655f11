package com.selnodex.control.activity;

import com.selnodex.R;

/**
 * The launcher: signs in with account and password; from here the code login and, for the test
 * account, the server address screen are reached.
 */
public class LoginActivity extends BaseActivity<LoginViewModel> {
    @Override
    public int getTitleById() {
        return R.string.app_name;
    }

    /**
     * getSupportActionBar() must be non-null here, so this screen's theme needs an action bar.
     */
    @Override
    protected void initView() {
        // The launcher has no screen above it to go back to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_login;
    }
}
