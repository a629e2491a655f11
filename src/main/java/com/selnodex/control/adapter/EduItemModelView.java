/*
 * Row model for one education entry. It keeps the entry and builds a click action. When that
 * action runs, it opens EduActivity with the entry attached under the "data" extra and sends the
 * intent through the navigator.
 */
package com.selnodex.control.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.selnodex.control.activity.EduActivity;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.DocumentBean;

import io.reactivex.functions.Action;

public class EduItemModelView extends  CViewModel{
    public DocumentBean.UserEducations userEducation;
    public Action onClickAction;

    public interface OnClickListener {
    }

    public EduItemModelView(@NonNull final DocumentBean.UserEducations userEducation,
                                 @NonNull final MessageHelper messageHelper,
                                 @NonNull final Navigator navigator) {

        super(null, navigator, messageHelper);
        this.userEducation = userEducation;
        // Created once per row. It captures the final constructor parameter, so later changes to
        // the public userEducation field do not change what gets sent.
        onClickAction = new Action() {
            @Override
            public void run() throws Exception {
                // The context comes from the root of the view binding when the action runs, so a
                // binding must be attached by the time of the click, not at construction.
                Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), EduActivity.class);
                intent.putExtra("data", userEducation);
                getNavigator().navigate(intent);
            }
        };
    }

    @Override
    public void onCreate() {

    }
}
