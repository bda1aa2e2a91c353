/*
 * Dialog button handler that dismisses the dialog by cancelling it and leaves the activity
 * untouched.
 */
package com.ellara.shareme.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
