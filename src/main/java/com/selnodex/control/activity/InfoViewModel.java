/*
 * View model for the info screen that adds no state or behaviour. It only forwards its
 * collaborators to CViewModel, and its onCreate does nothing.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

public class InfoViewModel extends CViewModel {
    protected InfoViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {

    }
}
