package com.selnodex;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.SPUtils;

import org.xutils.x;

/**
 * The app: sets up the settings store, activity tracking and xUtils for the request classes, and
 * hands out the current location.
 */
public class HrApplication extends Application {
    private static HrApplication instance;

    public static HrApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, so nothing may call it before onCreate.
        instance = this;
        SPUtils.init(this);
        ActivityUtils.init(this);
        x.Ext.init(this);
    }

    /**
     * Looks up the device's current location and hands it to the listener; a null listener only
     * asks for it.
     */
    public static void getCurrentLocation(MyLocationListener listener) {
        // The listener gets whatever lastKnown returns, and it is called synchronously, before
        // this method returns.
        AMapLocation location = AMapLocation.lastKnown(getInstance());
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public interface MyLocationListener {
        void onLocationChanged(AMapLocation location);
    }
}
