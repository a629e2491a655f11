/*
 * Holds one message row for binding. It keeps the message bean and its detail action, and exposes
 * a shared date-time formatter that the binding can use to show times.
 */
package com.selnodex.control.adapter;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.MessageNewListBean;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;

public class MessageItemViewModel extends CViewModel {

    public MessageNewListBean.MessageItemBean messageBean;
    public Action detailAction;
    /**
     * Pattern yyyy-MM-dd HH:mm, which gives a date and a 24-hour time to the minute. Each row
     * model creates its own instance.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    public MessageItemViewModel(MessageNewListBean.MessageItemBean messageBean, Action detailAction, Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator,messageHelper);
        this.detailAction = detailAction;
        this.messageBean = messageBean;

    }


    @Override
    public void onCreate() {


    }
}
