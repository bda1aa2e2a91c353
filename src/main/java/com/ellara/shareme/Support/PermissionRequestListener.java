/*
 * Confirm-button handler for the storage rationale dialog: on click it makes the same read-storage
 * runtime request, with the same request code, that PermissionHelper makes directly.
 */
package com.ellara.shareme.Support;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionRequestListener(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The held context must be an Activity, or this cast throws.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }
}
