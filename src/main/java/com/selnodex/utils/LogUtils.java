/*
 * Forwards error-level messages to Android's Log.e with the given tag.
 */
package com.selnodex.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
