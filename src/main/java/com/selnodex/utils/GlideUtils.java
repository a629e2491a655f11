/*
 * Loads a URL into an ImageView with Glide, center-cropped and using one placeholder image for
 * both loading and error. It goes through a lazily created shared instance. loadImage posts a task
 * to a thread pool, and that task hops back to the UI thread, where setImage skips destroyed
 * activities.
 */
package com.selnodex.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.R;
import com.selnodex.utils.thread.ThreadPoolFactory;

public class GlideUtils {

    private static GlideUtils instant;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static GlideUtils getInstance() {
        if (null == instant) {
            instant = new GlideUtils();
        }
        return instant;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        ThreadPoolFactory.getNormalPool().executeTask(new Runnable() {
            @Override
            public void run() {
                // Only an Activity context leads to a load; any other context is silently ignored.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setImage(context, url, imageView);
                        }
                    });

                }
            }
        });
    }

    private void setImage(Context context, String url, ImageView imageView) {
        if (null != context) {
            // A URL that StringUtils reports as empty is replaced with "" before loading.
            if (StringUtils.isEmpty(url)) {
                url = "";
            }
            if (context instanceof Activity) {
                try {
                    // Returning early for a destroyed activity keeps Glide.with from being called
                    // on it. Any exception from the check is ignored, and loading goes ahead.
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } catch (Exception e) {

                }
                // thumbnail(0.5f) first shows the image at half resolution while the full one
                // loads.
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform().error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder))
                        .thumbnail(0.5f)
                        .into(imageView);
            }
        }
    }


}
