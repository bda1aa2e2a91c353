/*
 * Checks whether the app may read external storage and, if not, starts the runtime request, either
 * at once or after a rationale dialog whose button makes the same request through
 * PermissionRequestListener. The result reflects only the moment of the call, so a caller that
 * gets false must try again once the user has answered.
 */
package com.ellara.shareme.Support;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isStoragePermissionGranted(Context context) {
        // Before API 23 storage permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The context is cast to Activity here and in the request below, so on API 23 and
                // up, with the permission missing, it must be an Activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest
                        .permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new PermissionRequestListener
                            (context));
                    builder.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest
                            .permission.READ_EXTERNAL_STORAGE}, 123);
                }
                // False is returned whether a dialog or a system request was started; the grant
                // arrives later through the activity's permission result callback.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
