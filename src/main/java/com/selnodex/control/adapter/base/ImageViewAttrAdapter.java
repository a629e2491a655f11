package com.selnodex.control.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.utils.GlideUtils;

/**
 * Image loading for the layouts' image expressions.
 */
public final class ImageViewAttrAdapter {

    private ImageViewAttrAdapter() {
    }

    /**
     * Loads url with the app's default placeholder through GlideUtils.
     */
    public static void loadImage(ImageView imageView, String url) {
        GlideUtils.getInstance().loadImage(imageView.getContext(), url, imageView);
    }

    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        // Without the flag the image is center-cropped, not circular.
        loadImage(imageView, url, placeholder, error, false);
    }

    /**
     * Loads url with the given placeholder and error images, cropped to a circle when circle is
     * true (avatars). A null or empty url shows the error image.
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error, boolean circle) {
        Context context = imageView.getContext();
        // Glide refuses loads for destroyed activities, as GlideUtils also checks.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // circleCropTransform keeps avatars round. Other images are center-cropped to fill the
        // view.
        RequestOptions options = (circle ? RequestOptions.circleCropTransform() : RequestOptions.centerCropTransform())
                .placeholder(placeholder).error(error).fallback(error);
        // An empty url becomes null, so Glide shows the fallback (the error image) at once instead
        // of attempting a load.
        Glide.with(imageView).load(url == null || url.isEmpty() ? null : url).apply(options).into(imageView);
    }
}
