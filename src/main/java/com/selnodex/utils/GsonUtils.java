/*
 * Holds one Gson instance created at class load and shared with every caller.
 */
package com.selnodex.utils;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
