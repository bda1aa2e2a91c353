/*
 * Handles the download button on an image card: it starts an ImageDownloadTask for the item's file
 * name, aimed at the card's image view, and swaps the button for a progress bar.
 */
package com.ellara.shareme.adapters;

import android.view.View;
import android.widget.Toast;

import com.ellara.shareme.Support.ImageDownloadTask;
import com.ellara.shareme.content.ShareItem;

class DownloadClickListener implements View.OnClickListener {
    final ShareItem message;
    final MessageViewHolder holder;
    final MessageAdapter adapter;

    DownloadClickListener(MessageAdapter adapter, ShareItem message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        ImageDownloadTask task = new ImageDownloadTask(
                this.message.getFileName(), holder.backImageView);
        task.execute();
        // When the task reports through this listener, the adapter's onImageDownloaded rebinds all
        // rows, which hides the progress bar again.
        task.setListener(adapter);
        Toast.makeText(adapter.context, "Image Downloading started...", Toast.LENGTH_LONG).show();
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.downloadButton.setVisibility(View.GONE);
    }

}
