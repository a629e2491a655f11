/*
 * Fragment showing the activity_sign layout, typed on SignViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class SignFragment extends BaseFragment<SignViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.activity_sign;
    }
}
