/*
 * Row view model for a pickable contact. onBindViewHolder records the row index, and
 * onContactAction reports the contact together with that index to the listener given to the
 * constructor.
 */
package com.selnodex.control.adapter;

import android.support.annotation.NonNull;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;

import io.reactivex.functions.Action;

public class ChoiceContactModelView extends CViewModel {
    public ContactBean contactEntity;
    public Action onContactAction;
    private int position;
    public ChoiceContactModelView(@NonNull ContactBean contactEntity, OnClickListener onClickListener, @NonNull MessageHelper messageHelper, @NonNull Navigator navigator) {
        super(null, navigator, messageHelper);
        this.contactEntity = contactEntity;
        // The position is read when the action runs, not when it is created, so it reflects the
        // most recent bind. The listener must be non-null by the time the action runs.
        this.onContactAction = new Action() {
            @Override
            public void run() throws Exception {
                onClickListener.onClick(contactEntity, position);
            }
        };

    }

    public ContactBean getContactEntity() {
        return contactEntity;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onBindViewHolder(int position) {
        // Keeps the latest bound index for onContactAction.
        this.position = position;

    }

    public interface OnClickListener {
        void onClick(ContactBean contactEntity, int position);
    }
}
