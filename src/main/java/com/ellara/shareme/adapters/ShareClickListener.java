/*
 * Share button handler: it passes the card's item to MessageAdapter.shareViaChooser, so any app
 * that accepts the content can receive it.
 */
package com.ellara.shareme.adapters;

import android.view.View;

import com.ellara.shareme.content.ShareItem;

class ShareClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final ShareItem message;

    ShareClickListener(MessageAdapter adapter, ShareItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.shareViaChooser(this.message);
    }

}
