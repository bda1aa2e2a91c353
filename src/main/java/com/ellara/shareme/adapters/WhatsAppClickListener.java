/*
 * WhatsApp button handler: it passes the card's item to MessageAdapter.shareViaWhatsApp, which
 * targets WhatsApp directly or shows a toast.
 */
package com.ellara.shareme.adapters;

import android.view.View;

import com.ellara.shareme.content.ShareItem;

class WhatsAppClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final ShareItem message;

    WhatsAppClickListener(MessageAdapter adapter, ShareItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.shareViaWhatsApp(this.message);
    }


}
