/*
 * Shows the success layout titled with the submit-success string, leaving the view model and setup
 * to the base activity.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ApprovalSuccessActivity extends BaseActivity<ApprovalSuccessViewModel> {
    @Override
    public int getTitleById() {
        return R.string.submit_success;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_approval_success;
    }
}
