/*
 * Send button handler that hands off to postMessage, which checks the text and opens the category
 * picker.
 */
package com.ellara.shareme.Activities;

import android.view.View;

class PostButtonListener implements View.OnClickListener {
    final PostSMSActivity activity;

    PostButtonListener(PostSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postMessage();
    }
}
