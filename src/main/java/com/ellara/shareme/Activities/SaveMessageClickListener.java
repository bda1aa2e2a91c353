/*
 * Save button handler that stores the message FullMessageActivity currently holds through
 * ShareMeDbHelper.saveLike, then shows a toast once the call returns without checking any result.
 */
package com.ellara.shareme.Activities;

import android.view.View;
import android.widget.Toast;

import com.ellara.shareme.Support.ShareMeDbHelper;

class SaveMessageClickListener implements View.OnClickListener {
    final FullMessageActivity activity;

    SaveMessageClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareMeDbHelper.getInstance().saveLike(activity.message);
        Toast.makeText(activity, "message saved successfully", Toast.LENGTH_LONG).show();
    }
}
