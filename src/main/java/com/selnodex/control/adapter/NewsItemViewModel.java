/*
 * Holds one news row for binding. It keeps the NewsBean in the messageBean field with its detail
 * action, and onBindViewHolder only calls the superclass.
 */
package com.selnodex.control.adapter;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.NewsBean;

import io.reactivex.functions.Action;

public class NewsItemViewModel extends CViewModel {

    public NewsBean messageBean;
    public Action detailAction;

    public NewsItemViewModel(NewsBean messageBean, Action detailAction, Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator,messageHelper);
        this.detailAction = detailAction;
        this.messageBean = messageBean;
    }

    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
    }

    @Override
    public void onCreate() {

    }

}
