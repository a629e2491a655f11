/*
 * Shows the approval list of type 1 in the layout's embedded ApprovalListFragment. The list is set
 * up once the base view has been initialised. Whenever a screen started from here returns result
 * code 100, the list is reloaded with the same arguments.
 */
package com.selnodex.control.activity;

import android.content.Intent;

import com.selnodex.R;
import com.selnodex.control.fragment.ApprovalListFragment;

/**
 * 我发起的审批：列表类型 1。
 */
public class StartMineApprovalActivity extends BaseActivity<ApprovalListViewModel> {

    @Override
    public int getTitleById() {
        return R.string.start_mine_approval_title;
    }

    private ApprovalListFragment fragment;

    @Override
    protected void initView() {
        super.initView();
        // The fragment is looked up by id from the inflated layout and kept, so onActivityResult
        // can reload the same instance.
        fragment = (ApprovalListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setTypeAndStatus(1, "1", "");
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_start_mine_approval;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads the list, and the isAdded check skips the reload when the
        // fragment is no longer attached.
        if (resultCode == 100) {
            if (fragment.isAdded()) {
                fragment.setTypeAndStatus(1, "1", "");
            }
        }
    }
}
