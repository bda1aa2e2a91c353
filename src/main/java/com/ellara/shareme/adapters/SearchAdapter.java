/*
 * Shows Category objects as search cards, each with its title, its icon and a background color
 * that cycles every five rows. Clicks go through SearchViewHolder to an optional
 * ItemClickListener, which is read at click time, so it may be set before or after the cards
 * exist.
 */
package com.ellara.shareme.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellara.shareme.R;
import com.ellara.shareme.content.Category;

import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument; every element must be a Category.
     */
    List items = Collections.emptyList();
    private Context context;
    /**
     * Read by SearchViewHolder on each click; while it is null, clicks do nothing.
     */
    ItemClickListener itemClickListener;

    public SearchAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Fills a new rectangle drawable with defaultColor, every corner rounded by 8 pixels (an x and
     * a y radius per corner), and sets it as the view's background.
     */
    public static void applyRoundedBackground(View view, int defaultColor, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        gd.setColor(defaultColor);
        view.setBackgroundDrawable(gd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindItem(SearchViewHolder holder, int position) {
        Category category = (Category) items.get(position);
        holder.titleView.setText(context.getString(category.getTitleResId()));
        holder.iconView.setImageResource(category.getImageResId());
        // Position 11 gives 11 % 5 = 1, the second color, so rows 1, 6 and 11 share a background.
        int mod = position % 5;
        switch (mod) {
            case 0:
                applyRoundedBackground(holder.backgroundView, Color.parseColor("#a5087a"), 0);
                break;
            case 1:
                applyRoundedBackground(holder.backgroundView, Color.parseColor("#37d7e5"), 0);
                break;
            case 2:
                applyRoundedBackground(holder.backgroundView, Color.parseColor("#db465b"), 0);
                break;
            case 3:
                applyRoundedBackground(holder.backgroundView, Color.parseColor("#287805"), 0);
                break;
            case 4:
                applyRoundedBackground(holder.backgroundView, Color.parseColor("#3290f9"), 0);
                break;
        }
    }

    public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_card, parent, false);
        return new SearchViewHolder(this, view);
    }
}
