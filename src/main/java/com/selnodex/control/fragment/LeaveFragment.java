/*
 * Leave-request fragment that inflates fragment_leave and is driven by LeaveViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class LeaveFragment extends BaseFragment<LeaveViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_leave;
    }

}
