/*
 * Holds one search card's views and reports clicks on its background area to the adapter's
 * ItemClickListener, passing the whole card view and its current adapter position.
 */
package com.ellara.shareme.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellara.shareme.R;

class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView titleView;
    ImageView iconView;
    LinearLayout backgroundView;
    final SearchAdapter adapter;

    public SearchViewHolder(SearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        iconView = (ImageView) view.findViewById(R.id.imageIcon);
        backgroundView = (LinearLayout) view.findViewById(R.id.backgroundView);
        // Only the background view is clickable; this one registration serves every item the
        // holder later shows.
        backgroundView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows moved items, but it can be NO_POSITION
        // (-1) while a layout is pending.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(itemView, getAdapterPosition());
        }
    }
}
