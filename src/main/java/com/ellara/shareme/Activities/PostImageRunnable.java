/*
 * Starts a background upload of an image file already saved to disk and registers the posting
 * activity to receive the upload result as its UploadListener.
 */
package com.ellara.shareme.Activities;

import android.graphics.Bitmap;

import com.ellara.shareme.Support.FileUploadTask;

import java.io.File;

class PostImageRunnable implements Runnable {
    final PostSMSActivity activity;
    final File file;
    final Bitmap bitmap;

    PostImageRunnable(PostSMSActivity activity, File file, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        FileUploadTask fl = new FileUploadTask(activity, file, bitmap);
        // The listener is attached before execute, so it is in place before the task can finish.
        fl.setListener(activity);
        fl.execute(new Void[0]);
    }
}
