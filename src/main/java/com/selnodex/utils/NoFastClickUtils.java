/*
 * One shared timestamp guards all callers: a click within 1000 ms of the last accepted one counts
 * as fast and does not move the window.
 */
package com.selnodex.utils;

/**
 * 防止连点：距上次有效点击不足 1 秒时返回 true。
 */
public final class NoFastClickUtils {
    private static long lastClickTime;

    private NoFastClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
