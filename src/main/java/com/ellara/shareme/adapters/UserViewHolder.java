/*
 * Caches the four child views of one inflated row, looked up by id once in the constructor.
 * Binding code then reads these package-private fields instead of searching the view tree again.
 */
package com.ellara.shareme.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellara.shareme.R;

public class UserViewHolder extends RecyclerView.ViewHolder {


	  TextView userNameView;
	  TextView messageView;
	  ImageView userIconView;
	  Button followButton;

	    public UserViewHolder(View itemView) {
	        super(itemView);
	        userNameView = (TextView)itemView.findViewById(R.id.userNameTextView);
	        messageView = (TextView)itemView.findViewById(R.id.messageTextView);
	        userIconView=(ImageView)itemView.findViewById(R.id.userIconImageView);
	        followButton=(Button)itemView.findViewById(R.id.followButton);
	    }
}
