/*
 * Shows the approval list of type 2 in the layout's embedded ApprovalListFragment. The list is set
 * up after the base view is initialised. When a screen started from here returns result code 100,
 * the list is reloaded with identical arguments.
 */
package com.selnodex.control.activity;

import android.content.Intent;

import com.selnodex.R;
import com.selnodex.control.fragment.ApprovalListFragment;

/**
 * 待我审批：列表类型 2。
 */
public class WaitApprovalActivity extends BaseActivity<ApprovalListViewModel> {

    @Override
    public int getTitleById() {
        return R.string.wait_approval_title;
    }

    private ApprovalListFragment fragment;

    @Override
    protected void initView() {
        super.initView();
        // The fragment instance is kept in a field so that later results can refresh the same
        // list.
        fragment = (ApprovalListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setTypeAndStatus(2, "1", "");
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_wait_approval;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the list as it is, and a fragment that is no longer added is
        // not touched.
        if (resultCode == 100) {
            if (fragment.isAdded()) {
                fragment.setTypeAndStatus(2, "1", "");
            }
        }
    }
}
