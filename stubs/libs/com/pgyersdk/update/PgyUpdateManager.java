// Stand-in for the Pgyer update SDK's PgyUpdateManager (the SDK is not served by any registry).
// There is no update service: the newest version is read from the app's SharedPreferences file
// "pgy_update" (key "release_note", the new version's description, and optional key
// "download_url"). Only a test or the user writes these entries. Without a release note the answer
// is "no update"; with one, the listener gets it as onUpdateAvailable's JSON string.
package com.pgyersdk.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PgyUpdateManager {

    public static final String PREFS = "pgy_update";
    public static final String KEY_RELEASE_NOTE = "release_note";
    public static final String KEY_DOWNLOAD_URL = "download_url";

    private PgyUpdateManager() {
    }

    /** Checks for a newer version and answers on the main thread, like a service reply would. */
    public static void register(Context context, UpdateManagerListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String note = prefs.getString(KEY_RELEASE_NOTE, null);
        String result = null;
        if (!TextUtils.isEmpty(note)) {
            try {
                result = new JSONObject().put("releaseNote", note)
                        .put("downloadURL", prefs.getString(KEY_DOWNLOAD_URL, "")).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        final String answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) {
                listener.onNoUpdateAvailable();
            } else {
                listener.onUpdateAvailable(answer);
            }
        });
    }
}
