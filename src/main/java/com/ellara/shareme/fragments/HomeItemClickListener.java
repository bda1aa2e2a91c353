/*
 * Opens FullMessageActivity for a tapped row in the home list, passing the message timestamp as
 * msgid, its position, and the table name Messages. The adapter position indexes the fragment's
 * messages list directly, so the list and the adapter must keep the same order, including ad rows.
 */
package com.ellara.shareme.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.content.ShareItem;

public class HomeItemClickListener implements OnClickListener {

	final HomeFragment fragment;
	private final Context context;

	HomeItemClickListener(HomeFragment fragment, Context c) {
		this.fragment = fragment;
		this.context = c;
	}

	private void handleClick(View view) {

		int position = fragment.recyclerView.getChildAdapterPosition(view);

		// Every seventh row after the first holds an ad.
		if (position == 0 || position % 7 != 0) {
			// Reached for positions 0 to 6, 8 to 13 and so on; taps on positions 7, 14, 21 do
			// nothing.
			ShareItem shareItem = (ShareItem)fragment.messages.get(position);
			Log.e("E", "Home screen clieck position " + position);
			Intent intent = new Intent(context, FullMessageActivity.class);
			intent.putExtra("msgid", shareItem.getTimestamp());
			intent.putExtra("position", position);
			intent.putExtra("tablename", "Messages");
			context.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

}
