/*
 * Opens FullMessageActivity for a tapped row in the likes list, passing the item's timestamp as
 * msgid, its adapter position, and LikeTable as the table name. The position indexes the
 * fragment's likes list directly, and the item found there is cast to ShareItem.
 */
package com.ellara.shareme.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.content.ShareItem;

public class LikeItemClickListener implements OnClickListener {

	final LikeFragment fragment;
	private final Context context;

	LikeItemClickListener(LikeFragment fragment, Context c) {
		this.fragment = fragment;
		this.context = c;
	}

	private void handleClick(View view) {

		int position = fragment.recyclerView.getChildAdapterPosition(view);

			ShareItem shareItem = (ShareItem) fragment.likes.get(position);

			Intent intent = new Intent(context, FullMessageActivity.class);
				intent.putExtra("msgid", shareItem.getTimestamp());
				intent.putExtra("position", position);
				intent.putExtra("tablename", "LikeTable");
				context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

}
