/*
 * Page navigation contract given to CViewModel: open a screen by class or Intent, open one for a
 * result, or finish the current one.
 */
package com.selnodex.inteface;

import android.content.Intent;

/**
 * 页面导航
 */

public interface Navigator {

    void navigate(Class<?> cls);

    void navigate(Intent intent);

    void navigateWithResult(Intent intent,int requestCode);

    void navigateWithFinish(Class<?> cls);

    void finishActivity();
}
