/*
 * Supplies only the overtime layout to the base fragment tied to OverTimeViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class OverTimeFragment extends BaseFragment<OverTimeViewModel>{

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_overtime;
    }
}
