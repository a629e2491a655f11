/*
 * Wraps one customer record as an event payload; the stored reference can be replaced through
 * setCustomer.
 */
package com.selnodex.model.event;

import com.selnodex.model.CustomerBean;

public class CustomerRefreshEvent {
    private CustomerBean.Customer customer;
    public CustomerRefreshEvent(CustomerBean.Customer customer) {
        // Stores the reference as given, including null.
        this.customer = customer;
    }

    public CustomerBean.Customer getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean.Customer customer) {
        this.customer = customer;
    }
}
