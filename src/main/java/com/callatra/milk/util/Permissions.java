/*
 * Raises the system request dialog only when the permission is not yet granted. The user's answer
 * comes to that activity's onRequestPermissionsResult under the given request code.
 */
package com.callatra.milk.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for a runtime permission that has not been granted yet.
 */
public class Permissions {
    Activity activity;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public void askForPermission(String permission, int requestCode, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
