package com.ellara.shareme.Activities;

import android.view.View;
import android.widget.Toast;

import com.ellara.shareme.Support.ImageDownloadTask;

/**
 * Starts downloading the message's image into the activity's image view and reports back to the
 * activity. Each tap starts a new task. The URL and view go through the constructor, so execute
 * takes no arguments.
 */
class DownloadImageClickListener implements View.OnClickListener {
    final FullMessageActivity activity;

    DownloadImageClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageDownloadTask task = new ImageDownloadTask(activity.message.getFileName(), activity.backImageView);
        task.execute();
        task.setListener(activity);
        Toast.makeText(activity, "Image Downloading started...", Toast.LENGTH_LONG).show();
    }
}
