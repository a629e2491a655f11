/*
 * Small Android helpers: a main-thread check that compares loopers, a liveness test for a context,
 * and a dp-to-pixel conversion handed to DensityUtils.
 */
package com.selnodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * context（或它包着的 Activity）是否还可用：Activity 未结束、未销毁。
     */
    public static boolean isContextExisted(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears or no base context is left, so a
        // wrapper around a finishing Activity is judged by that Activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        return context != null;
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
