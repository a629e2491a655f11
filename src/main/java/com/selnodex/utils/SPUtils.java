/*
 * Wraps one private SharedPreferences file of string values; getInstance returns null until init
 * runs, and each init replaces the instance.
 */
package com.selnodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences（文件名 "spUtils"）；HrApplication 启动时调用 init(Context)。
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtils(context);
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, while the new value can be read at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 没有该键时返回 ""。
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
