/*
 * Row view model for a chosen file path. It keeps the full path in image, derives the display
 * name, and reports taps along with the last bound row index.
 */
package com.selnodex.control.adapter;

import android.support.annotation.NonNull;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

import io.reactivex.functions.Action;

import java.io.File;

public class ChoiceFileModelView extends CViewModel {
    public String fileName;
    private int position;
    public String image;
    public Action onImageAction;

    public String getImage() {
        return image;
    }

    public ChoiceFileModelView(@NonNull String file, OnClickListener onClickListener, @NonNull MessageHelper messageHelper, @NonNull Navigator navigator) {
        super(null, navigator, messageHelper);
        this.image = file;
        // The name is the last path segment, so "/sdcard/docs/a.pdf" gives "a.pdf". A null path
        // leaves fileName null.
        if (file != null) {
            File f = new File(file);
            fileName = f.getName();
        }
        // Passes the original path and the position as it stands when tapped.
        this.onImageAction = () -> {
            onClickListener.onClick(file, position);
        };

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onBindViewHolder(int position) {
        this.position = position;

    }

    public interface OnClickListener {
        void onClick(String image, int position);
    }
}
