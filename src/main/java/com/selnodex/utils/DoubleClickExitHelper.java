/*
 * Finishes the activity when back is pressed twice within two seconds; the first press only
 * records the time and shows a hint.
 */
package com.selnodex.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 两秒内连按两次返回键退出。
 */
public class DoubleClickExitHelper {
    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always falls outside the window.
        if (now - lastBackTime < 2000) {
            activity.finish();
        } else {
            lastBackTime = now;
            ToastUtils.showShort("再按一次退出程序");
        }
        return true;
    }
}
