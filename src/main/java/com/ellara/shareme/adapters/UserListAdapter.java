/*
 * Binds a caller-supplied list of ShareItem objects into RecyclerView rows. onCreateViewHolder
 * hands off to createUserViewHolder, which inflates a userlist_row and attaches the shared click
 * listener. onBindViewHolder hands off to bindUser, which fills one holder's views for its
 * position.
 */
package com.ellara.shareme.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellara.shareme.Activities.UserListActivity;
import com.ellara.shareme.R;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

/**
 * Adapter over a caller-supplied list. Every row gets the launcher icon and the item's user name.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> {

	private ArrayList users;
	private Context context;

	public UserListAdapter(final ArrayList users, Context context) {
		this.users = users;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return users.size();
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int i) {
		return createUserViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(UserViewHolder viewHolder,
			int position) {
		bindUser(viewHolder, position);
	}

	public void bindUser(UserViewHolder holder, int position) {

		TextView userNameView = holder.userNameView;
		ImageView userIconView = holder.userIconView;

		ShareItem shareItem = (ShareItem) users.get(position);

		userIconView.setImageResource(R.drawable.ic_launcher);
		userNameView.setText(shareItem.getUserName());

		// The label depends only on position parity, not on the item: positions 0 and 2 show
		// "UnFollow", while 1 and 3 show "Follow".
		if (position % 2 == 0)
			holder.followButton.setText("UnFollow");
		else
			holder.followButton.setText("Follow");
	}




	/**
	 * UserListActivity.itemClickListener is read when each row is created, so it must already be
	 * set by then. Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
	 */
	public UserViewHolder createUserViewHolder(ViewGroup parent, int i) {

		// layout the cell
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.userlist_row, parent, false);

		// cell view click listeners
		v.setOnClickListener(UserListActivity.itemClickListener);

		return new UserViewHolder(v);

	}


}
