/*
 * Untyped view model for the success screen. The constructor only forwards the binding, navigator
 * and message helper, and onCreate does nothing, so the layout runs without extra logic.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

public class ApprovalSuccessViewModel extends CViewModel {
    protected ApprovalSuccessViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {

    }
}
