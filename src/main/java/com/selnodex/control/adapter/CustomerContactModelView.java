/*
 * An empty CViewModel subclass whose protected constructor passes null for all three superclass
 * arguments.
 */
package com.selnodex.control.adapter;

import com.selnodex.inteface.CViewModel;

public class CustomerContactModelView extends CViewModel {

    @Override
    public void onCreate() {

    }

    protected CustomerContactModelView() {
        super(null,null,null);
    }
    public interface OnClickListener {
    }
}
