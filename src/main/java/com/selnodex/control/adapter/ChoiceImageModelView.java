/*
 * Row view model for a chosen image path. onImageAction sends the path and the most recently bound
 * position to the listener.
 */
package com.selnodex.control.adapter;

import android.support.annotation.NonNull;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

import io.reactivex.functions.Action;

public class ChoiceImageModelView extends CViewModel {
    public String image;
    public Action onImageAction;
    private int position;

    public String getImage() {
        return image;
    }

    public ChoiceImageModelView(@NonNull String image, OnClickListener onClickListener, @NonNull MessageHelper messageHelper, @NonNull Navigator navigator) {
        super(null, navigator, messageHelper);
        this.image = image;
        // Position is read when run, so it tracks the latest onBindViewHolder call. The listener
        // must not be null then.
        this.onImageAction = new Action() {
            @Override
            public void run() throws Exception {
                onClickListener.onClick(image, position);
            }
        };

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onBindViewHolder(int position) {
        // Records the index that onImageAction reports.
        this.position = position;

    }

    public interface OnClickListener {
        void onClick(String image, int position);
    }
}
