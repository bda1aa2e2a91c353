/*
 * Routes a dialog's positive click to the main activity. The dialog and the button index are both
 * ignored.
 */
package com.ellara.shareme.Activities;

import android.content.DialogInterface;

/**
 * Positive button: hands control to MainActivity.showAdAfterNavigation.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showAdAfterNavigation();
    }
}
