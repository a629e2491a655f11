package com.selnodex.control.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.selnodex.inteface.CViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the main screen: asks once, when the screen first comes to the front, for the runtime
 * permissions the app needs (location for clocking in and visits, camera for scanning and photos,
 * storage for pictures and downloads). T stays the first type argument, since BaseActivity reads
 * the view model type from the concrete screen's direct superclass.
 */
public abstract class CheckPermissionsActivity<T extends CViewModel> extends BaseActivity<T> {
    /**
     * Checked in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Cleared after the first request, so a refusal does not bring the system dialog back on every
     * resume.
     */
    private boolean needCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck) {
            // Cleared before requesting, because the system dialog pauses the screen and the
            // resume after it would otherwise ask again.
            needCheck = false;
            List<String> missing = new ArrayList<>();
            for (String permission : NEEDED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Only the missing permissions are requested. When all are granted, no dialog appears
            // at all.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // One toast on the first refusal. A cancelled request can give empty grantResults, and
        // then nothing is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "缺少定位、相机或存储权限，部分功能将无法使用，请在系统设置中开启", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
