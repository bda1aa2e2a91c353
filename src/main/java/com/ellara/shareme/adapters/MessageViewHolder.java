/*
 * Holds the views of one message card, found by id once when the holder is built, which
 * MessageAdapter and DownloadClickListener read and update on each bind or click. An id whose view
 * is not of the cast widget type makes the constructor throw ClassCastException; an id not found
 * leaves its field null.
 */
package com.ellara.shareme.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellara.shareme.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    TextView userNameView, hashTagView;
    TextView messageView;
    ImageButton downloadButton;
    ImageView userIconView;
    Button followButton;
    ImageView backImageView, likeIconView, backImageView2;
    /**
     * These layouts act as tap targets; MessageAdapter sets their listeners again on each bind.
     */
    RelativeLayout likeButton, whatsButton, shareButton;
    ProgressBar progressBar;

    public MessageViewHolder(View view) {
        super(view);
        userNameView = (TextView) view.findViewById(R.id.userNameTextView);
        messageView = (TextView) view.findViewById(R.id.messageTextView);
        userIconView = (ImageView) view.findViewById(R.id.userIconImageView);
        followButton = (Button) view.findViewById(R.id.followButton);
        backImageView = (ImageView) view.findViewById(R.id.backImageView);
        hashTagView = (TextView) view.findViewById(R.id.hashTagTextView);
        likeButton = (RelativeLayout) view.findViewById(R.id.likeMessageButton);
        whatsButton = (RelativeLayout) view.findViewById(R.id.whatsMessageButton);
        shareButton = (RelativeLayout) view.findViewById(R.id.shareMessageButton);
        backImageView2 = (ImageView) view.findViewById(R.id.backImageView2);
        downloadButton = (ImageButton) view.findViewById(R.id.imagedownloadbutton);
        progressBar = (ProgressBar) view.findViewById(R.id.progrssBar);
        // Shows the like state image, kept apart from the tappable likeButton area.
        likeIconView = (ImageView) view.findViewById(R.id.likeMessageButton2);
    }
}
