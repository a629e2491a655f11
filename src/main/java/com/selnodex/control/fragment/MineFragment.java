/*
 * Binds the mine fragment to its layout and MineViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class MineFragment extends BaseFragment<MineViewModel> {
    @Override
    protected int getLayoutById() {
        return R.layout.fragment_mine;
    }
}
