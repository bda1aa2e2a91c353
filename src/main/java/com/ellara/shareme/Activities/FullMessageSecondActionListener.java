package com.ellara.shareme.Activities;

import android.view.View;

/**
 * Second action button: shares the message the activity currently holds through the chooser.
 */
class FullMessageSecondActionListener implements View.OnClickListener {
    final FullMessageActivity activity;

    FullMessageSecondActionListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToOthers(activity.message);
    }
}
