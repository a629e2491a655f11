/*
 * Fragment bound to HomeViewModel that only supplies its home layout.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class HomeFragment extends BaseFragment<HomeViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_home;
    }
}
