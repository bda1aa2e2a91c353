/*
 * Opens FullMessageActivity for a tapped row of the profile's posts list, passing the item's
 * timestamp as msgid, its position, and MYSMSTable as the table name. It reads ProfileFragment's
 * static recyclerView and posts, so it follows whichever fragment last set them.
 */
package com.ellara.shareme.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.content.ShareItem;

public class ProfileItemClickListener implements OnClickListener {

	private final Context context;

	ProfileItemClickListener(Context c) {
		this.context = c;
	}

	private void handleClick(View view) {

		int position = ProfileFragment.recyclerView.getChildAdapterPosition(view);

			ShareItem shareItem = (ShareItem) ProfileFragment.posts.get(position);
			Intent intent = new Intent(context, FullMessageActivity.class);
			intent.putExtra("msgid", shareItem.getTimestamp());
			intent.putExtra("position", position);
			intent.putExtra("tablename", "MYSMSTable");
			context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

}
