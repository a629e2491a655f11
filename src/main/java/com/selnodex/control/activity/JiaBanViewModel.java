/*
 * Adds no fields or methods beyond a protected constructor that forwards the binding, navigator
 * and message helper to CViewModel.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

public class JiaBanViewModel extends CViewModel {
    protected JiaBanViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

}
