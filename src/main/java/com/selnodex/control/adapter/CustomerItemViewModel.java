/*
 * Holds one customer row's data for binding. The constructor puts the given Customer into an
 * observable field and keeps the detail action; it passes null as the first argument to
 * CViewModel, with the navigator and message helper.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CustomerBean;

import io.reactivex.functions.Action;

public class CustomerItemViewModel extends CViewModel {

    /**
     * Observable wrapper, so a binding that reads it updates if set() is called again with another
     * customer.
     */
    public ObservableField<CustomerBean.Customer> mCustomer = new ObservableField<>();
    public final Action mDetailAction;


    public  CustomerItemViewModel(CustomerBean.Customer customer,  Action detailAction,Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        mCustomer.set(customer);
        mDetailAction = detailAction;

    }

    @Override
    public void onCreate() {

    }

}
