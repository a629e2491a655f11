/*
 * Row model for one emergency contact. It keeps the contact and builds a click action. When that
 * action runs, it opens AddEmergencyContactActivity with the contact under the "data" extra and
 * sends the intent through the navigator.
 */
package com.selnodex.control.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.selnodex.control.activity.AddEmergencyContactActivity;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.EmergencyBean;

import io.reactivex.functions.Action;

public class EmergencyItemModelView extends CViewModel {
    public EmergencyBean.Contact contactEntity;
    public Action onClickAction;

    public EmergencyItemModelView(@NonNull final EmergencyBean.Contact contactEntity,
                                  @NonNull final MessageHelper messageHelper,
                                  @NonNull final Navigator navigator) {

        super(null, navigator, messageHelper);
        this.contactEntity = contactEntity;
        // The action captures the final constructor parameter, so reassigning the public
        // contactEntity field later does not change what is sent.
        onClickAction = new Action() {
            @Override
            public void run() throws Exception {
                // The context is taken from the root of the view binding at click time, so the
                // action needs a binding attached by then.
                Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), AddEmergencyContactActivity.class);
                intent.putExtra("data", contactEntity);
                getNavigator().navigate(intent);
            }
        };
    }
    @Override
    public void onCreate() {

    }
}
