/*
 * Caches the title, icon and background views of a category card, so CategoryAdapter can fill them
 * on each bind without new lookups. The layout must hold all three ids with these widget types.
 */
package com.ellara.shareme.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellara.shareme.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    ImageView iconView;
    LinearLayout backgroundView;
    final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        iconView = (ImageView) view.findViewById(R.id.imageIcon);
        backgroundView = (LinearLayout) view.findViewById(R.id.backgroundView);
    }
}
