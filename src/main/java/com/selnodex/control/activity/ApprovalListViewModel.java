/*
 * Links the approval list layout's binding to the base view model, and its onCreate is empty, so
 * this screen adds no setup logic of its own here.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.databinding.ActivityStartMineApprovalBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

public class ApprovalListViewModel extends CViewModel<ActivityStartMineApprovalBinding> {
    protected ApprovalListViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {

    }
}
