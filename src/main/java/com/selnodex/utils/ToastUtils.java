/*
 * Shows a short toast with the application context of the top activity or the application.
 */
package com.selnodex.utils;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String msg) {
        Toast.makeText(ActivityUtils.getTopActivityOrApp().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
