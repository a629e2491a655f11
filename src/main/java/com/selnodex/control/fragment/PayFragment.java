/*
 * Fragment showing the fragment_pay layout, its behaviour held in PayViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class PayFragment extends BaseFragment<PayViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_pay;
    }
}
