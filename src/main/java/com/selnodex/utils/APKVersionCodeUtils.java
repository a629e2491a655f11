/*
 * Reads the running app's version name from the package manager through the application singleton;
 * if the package lookup fails, it prints the stack trace and returns an empty string.
 */
package com.selnodex.utils;

import android.content.pm.PackageManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selnodex.HrApplication;

public class APKVersionCodeUtils {


    public static String getVerName() {
        String verName = "";
        try {
            verName = HrApplication.getInstance().getPackageManager().getPackageInfo(HrApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return verName;
    }
}
