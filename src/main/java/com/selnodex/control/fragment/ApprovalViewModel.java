/*
 * Bare view model for the tabbed ApprovalFragment screen: it passes its binding, navigator and
 * message helper up to CViewModel and does nothing on create.
 */
package com.selnodex.control.fragment;

import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

public class ApprovalViewModel extends CViewModel {
    public ApprovalViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {

    }
}
