/*
 * Wraps one follow-up record for a list row. The constructor stores the bean in an observable
 * field, keeps the image action and fills a fixed label list. onBindViewHolder calls the
 * superclass first and then records the row index in the public position field, so the binding can
 * read it.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.FollowUpBean;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomerFollowItemViewModel extends CViewModel {

    public ObservableField<FollowUpBean> mFollowUpBean = new ObservableField<>();
    public final Action mImageAction;
    /**
     * Holds the index from the latest onBindViewHolder call; it stays 0 until the first bind.
     */
    public int position;
    /**
     * Pattern yyyy/MM/dd, which gives dates separated by slashes with no time part.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Filled by the constructor with an empty string at index 0, followed by three labels at
     * indexes 1, 2 and 3.
     */
    public List<String> typeValue = new ArrayList<>();

    public  CustomerFollowItemViewModel(FollowUpBean followUpBean,  Action imgAction,Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        mFollowUpBean.set(followUpBean);
        mImageAction = imgAction;
        typeValue.add("");
        typeValue.add("潜在");
        typeValue.add("意向");
        typeValue.add("签约");
    }

    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
        this.position = position;
    }

    @Override
    public void onCreate() {



    }


}
