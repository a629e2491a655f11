/*
 * Fragment that supplies the customer follow-up layout for its CustomerFollowUpViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class CustomerFollowUpFragment extends BaseFragment<CustomerFollowUpViewModel> {
    @Override
    protected int getLayoutById() {
        return R.layout.fragment_customer_followup;
    }
}
