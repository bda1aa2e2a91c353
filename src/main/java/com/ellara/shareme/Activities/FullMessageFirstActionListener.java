package com.ellara.shareme.Activities;

import android.view.View;

/**
 * First action button: shares the message the activity currently holds to WhatsApp.
 */
class FullMessageFirstActionListener implements View.OnClickListener {
    final FullMessageActivity activity;

    FullMessageFirstActionListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWhatsApp(activity.message);
    }
}
