/*
 * Hosts one approval list and keeps the type, handling status and status that a caller chose, then
 * forwards them to ApprovalListViewModel, which loads the list. When no type was set or the status
 * is null, it falls back to type 2, handling status "1", an empty status and the alternate item
 * view.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class ApprovalListFragment extends BaseFragment<ApprovalListViewModel> {
    private String status;
    private String handleStatus;
    private int type;

    @Override
    protected void initView() {
        super.initView();
        // This check and the one in onViewCreated are exact opposites, so for unchanged fields
        // only one of the two loads the list.
        if (type != 0 && status != null) {
            getViewModel().setTypeAndStatus(type, handleStatus, status);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (type == 0 || status == null) {
            getViewModel().setTypeAndStatus(2, "1", "", true);
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_approval_list;
    }

    /**
     * Returns this so it can be chained on a new instance. When the view model does not exist yet,
     * the values wait in the fields until initView applies them.
     */
    public ApprovalListFragment setTypeAndStatus(int type, String handleStatus, String status) {
        this.status = status;
        this.handleStatus = handleStatus;
        this.type = type;
        if (getViewModel() != null) {
            getViewModel().setTypeAndStatus(type, handleStatus, status);
        }
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from a detail page reloads the list with its configured settings,
        // or with the fallback settings if none were given.
        if (resultCode == 100) {
            if (type != 0 && status != null) {
                getViewModel().setTypeAndStatus(type, handleStatus, status);
            } else {
                getViewModel().setTypeAndStatus(2, "1", "", true);
            }
        }
    }
}
