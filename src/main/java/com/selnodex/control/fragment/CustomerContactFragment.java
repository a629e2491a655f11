/*
 * Fragment that supplies the customer contact layout for its CustomerContactViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

public class CustomerContactFragment extends BaseFragment<CustomerContactViewModel> {
    @Override
    protected int getLayoutById() {
        return R.layout.fragment_customer_contact;
    }
}
