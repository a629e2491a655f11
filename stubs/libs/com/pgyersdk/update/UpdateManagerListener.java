// Stand-in for the Pgyer update SDK's UpdateManagerListener (the SDK is not served by any
// registry). PgyUpdateManager calls onUpdateAvailable with the newest version as a JSON string, or
// onNoUpdateAvailable; the helpers turn that string into an AppBean and download the new build.
package com.pgyersdk.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the JSON that PgyUpdateManager builds: {"releaseNote": ..., "downloadURL": ...}. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return new AppBean(json.optString("releaseNote"), json.optString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean(result, "");
        }
    }

    /** Hands the new build's address to the system download manager; no address, no download. */
    public static void startDownloadTask(Context context, String downloadURL) {
        if (TextUtils.isEmpty(downloadURL)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
