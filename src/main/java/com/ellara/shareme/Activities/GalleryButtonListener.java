/*
 * Gallery button handler that opens the image picker only when a connection exists and storage
 * permission is already granted.
 */
package com.ellara.shareme.Activities;

import android.view.View;

import com.ellara.shareme.Support.PermissionHelper;

class GalleryButtonListener implements View.OnClickListener {
    final PostSMSActivity activity;

    GalleryButtonListener(PostSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationLoader.isInternetAvailable()) {
            // Without the permission nothing happens here. PostSMSActivity reopens the picker when
            // request 123 is granted.
            if (PermissionHelper.isStoragePermissionGranted(activity))
                activity.pickImageFromGallery();
        } else activity.showToast("There is some thing problem, try again");
    }
}
