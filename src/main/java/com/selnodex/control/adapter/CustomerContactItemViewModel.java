/*
 * Holds one contact row's data for binding. The constructor puts the given LinkManBean into an
 * observable field and keeps the row's click action; it passes null as the first argument to
 * CViewModel, along with the navigator and message helper.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.LinkManBean;

import io.reactivex.functions.Action;

public class CustomerContactItemViewModel extends CViewModel {

    /**
     * Observable wrapper, so a binding that reads it updates if set() is called again with another
     * bean.
     */
    public ObservableField<LinkManBean> mLinkManBean = new ObservableField<>();
    public final Action mDetailAction;


    public  CustomerContactItemViewModel(LinkManBean linkManBean,  Action detailAction,Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        mLinkManBean.set(linkManBean);
        mDetailAction = detailAction;

    }

    @Override
    public void onCreate() {

    }

}
