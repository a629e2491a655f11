/*
 * Thin wrappers over android.util.Log at error, info and debug level, with String.valueOf keeping
 * null messages printable.
 */
package com.selnodex.utils;

import android.util.Log;

/**
 * 网络请求日志；消息为 null 时记为 "null"。
 */
public final class BitLogUtil {
    private BitLogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
