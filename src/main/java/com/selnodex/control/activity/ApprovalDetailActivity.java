/*
 * Screen shell for approval details: it gives BaseActivity its title and layout resources and uses
 * ApprovalDetailViewModel as its view model type.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ApprovalDetailActivity extends BaseActivity<ApprovalDetailViewModel> {
    @Override
    public int getTitleById() {
        return R.string.approval_detail_title;
    }

    @Override
    protected void initView() {
        super.initView();
        getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_approval_detail;
    }
}
