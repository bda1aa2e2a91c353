/*
 * Shows a list of Category objects as RecyclerView cards, each with its title string, its icon and
 * a rounded background whose color cycles with the position. Each card gets the static click
 * listener held by CategoryDialogFragment, so click handling lives there, not in this adapter. The
 * list is raw-typed, and every element must be a Category or binding throws ClassCastException.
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
import com.ellara.shareme.fragments.CategoryDialogFragment;
import com.ellara.shareme.content.Category;

import java.util.Collections;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument; elements are cast to Category at bind time.
     */
    List categories = Collections.emptyList();
    private Context context;


    public CategoryAdapter(Context context, List categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    /**
     * Builds a fresh rectangle drawable with every corner rounded by 8 pixels (the array holds an
     * x and a y radius per corner), fills it with defaultColor and sets it as the view's
     * background.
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
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        Category category = (Category) categories.get(position);
        holder.titleView.setText(context.getString(category.getTitleResId()));
        holder.iconView.setImageResource(category.getImageResId());
        // Colors repeat every five rows: position 7 gives 7 % 5 = 2, the third color, the same as
        // position 2.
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

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_card, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(this, view);
        // The fragment's static field is read when each card is created, so it must be set before
        // cards are inflated; a null value leaves the card with no click handler.
        view.setOnClickListener(CategoryDialogFragment.itemClickListener);
        return holder;
    }
}
