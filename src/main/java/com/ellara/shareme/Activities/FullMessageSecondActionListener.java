package com.ellara.shareme.Activities;

import android.view.View;

/**
 * Second action button: copies the message the activity currently holds.
 */
class FullMessageSecondActionListener implements View.OnClickListener {
    final FullMessageActivity activity;

    FullMessageSecondActionListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyMessage(activity.message);
    }
}
