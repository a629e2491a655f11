/*
 * Tracks live activities by hooking application lifecycle callbacks, so the activity most recently
 * created or resumed sits at the end of one shared list. init must run before any lookup; until
 * then the application reference is null and the list is empty. ToastUtils and the image
 * compressor read the top entry to get a context.
 */
package com.selnodex.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 记录存活的 Activity，最后一个为最上层；HrApplication 启动时调用 init(Application)。
 */
public final class ActivityUtils {
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static Application app;

    private ActivityUtils() {
    }

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed move the activity to the end, so the last element is
                // the one most recently brought forward.
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed activities are dropped so no stale reference stays in the list;
                // pausing and stopping leave the order unchanged.
                ACTIVITIES.remove(activity);
            }
        });
    }

    private static void toTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    /**
     * Returns the live list itself, so a caller's changes alter the tracking.
     */
    public static LinkedList<Activity> getListActivity() {
        return ACTIVITIES;
    }

    /**
     * 最上层的 Activity，没有时为 Application。
     */
    public static Context getTopActivityOrApp() {
        // Falls back to the application when no activity is tracked, which is null if init has not
        // run.
        return ACTIVITIES.isEmpty() ? app : ACTIVITIES.getLast();
    }
}
