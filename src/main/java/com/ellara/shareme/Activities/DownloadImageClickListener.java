package com.ellara.shareme.Activities;

import android.view.View;
import android.widget.Toast;

import com.ellara.shareme.Support.ImageDownloadTask;

import java.util.Objects;

/**
 * Starts downloading the message's image into the activity's image view and reports back to the
 * activity. Each tap starts a new task. The URL and view go through the constructor, so the
 * execute argument array is empty.
 */
class DownloadImageClickListener implements View.OnClickListener {
    final FullMessageActivity activity;

    DownloadImageClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageDownloadTask task = new ImageDownloadTask(activity.message.getFileName(), activity.backImageView);
        task.execute(new Objects[0]);
        task.setListener(activity);
        Toast.makeText(activity, "Image Downloading started...", Toast.LENGTH_LONG).show();
    }
}
