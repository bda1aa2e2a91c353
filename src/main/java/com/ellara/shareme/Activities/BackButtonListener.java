/*
 * Back button handler that closes the posting screen by finishing PostSMSActivity.
 */
package com.ellara.shareme.Activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final PostSMSActivity activity;

    BackButtonListener(PostSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
