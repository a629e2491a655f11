/*
 * Fragment whose only own behaviour is returning the development layout.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class DevelopmentFragment extends BaseFragment {
    @Override
    protected int getLayoutById() {
        return R.layout.fragment_development;
    }
}
