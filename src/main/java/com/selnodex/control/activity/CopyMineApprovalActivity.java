/*
 * Hosts an ApprovalListFragment from its layout and sets it to type 3 with status "1". It applies
 * the same setting again when a child screen returns result code 100.
 */
package com.selnodex.control.activity;

import android.content.Intent;

import com.selnodex.R;
import com.selnodex.control.fragment.ApprovalListFragment;

public class CopyMineApprovalActivity extends BaseActivity<ApprovalListViewModel> {

    @Override
    public int getTitleById() {
        return R.string.copy_mine_approval_title;
    }

    private ApprovalListFragment fragment;
    @Override
    protected void initView() {
        super.initView();
        fragment = (ApprovalListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setTypeAndStatus(3,"1", "");
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_start_mine_approval;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 100) {
            // The fragment is set again only while it is attached; otherwise the result is
            // ignored.
            if(fragment.isAdded()) {
                fragment.setTypeAndStatus(3,"1", "");
            }
        }
    }
}
