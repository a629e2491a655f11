/*
 * Binds fragment_common_approval to a CommonApprovalViewModel that BaseFragment creates by
 * reflection.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class CommonApprovalFragment extends BaseFragment<CommonApprovalViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_common_approval;
    }
}
