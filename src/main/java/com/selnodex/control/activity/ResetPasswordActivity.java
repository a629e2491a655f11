/*
 * Reset-password screen that pairs its title and layout with ResetPasswordViewModel.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordViewModel> {

    @Override
    public int getTitleById() {
        return R.string.reset_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_reset_password;
    }
}
