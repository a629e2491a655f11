/*
 * Holds no state or behaviour of its own: the constructor passes the binding, navigator and
 * message helper straight to CViewModel, typed to the main message page's binding.
 */
package com.selnodex.control.fragment;

import android.databinding.ViewDataBinding;

import com.selnodex.databinding.FragmentMainMessageBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

/**
 * 消息主页面
 */

public class MessageMainViewModel extends CViewModel<FragmentMainMessageBinding> {
    protected MessageMainViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }
}
