package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

import io.reactivex.functions.Action;

/**
 * Backs the news screen; its only behavior is detailAction, which opens the detail screen.
 */
public class NewsViewModel extends CViewModel {


    /**
     * No "data" extra is attached, so NewsDetailViewModel reads an article id of 0.
     */
    public Action detailAction = () -> {
        getNavigator().navigate(NewsDetailActivity.class);
    };

    protected NewsViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {

    }
}
