/*
 * Like button handler: it stores the card's item through ShareMeDbHelper and shows a confirmation
 * toast; the liked icon changes only when the row is next bound.
 */
package com.ellara.shareme.adapters;

import android.view.View;
import android.widget.Toast;

import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;

class SaveClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final ShareItem message;

    SaveClickListener(MessageAdapter adapter, ShareItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ShareMeDbHelper.getInstance().saveLike(message);
        Toast.makeText(adapter.context, "message saved successfully", Toast.LENGTH_LONG).show();
    }


}
