/*
 * Opens the message list for a tapped category. The adapter position indexes SearchFragment's
 * static category list, and that category's id is passed to MsgListActivity under the extra
 * "tagid".
 */
package com.ellara.shareme.fragments;

import android.content.Intent;
import android.view.View;

import com.ellara.shareme.Activities.MsgListActivity;
import com.ellara.shareme.adapters.ItemClickListener;
import com.ellara.shareme.content.Category;

class SearchItemClickListener implements ItemClickListener
{

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment searchfragment)
    {
        fragment = searchfragment;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        // The position must fall within the list loaded in onCreateView; a position outside it
        // makes get throw.
        Category category = (Category)SearchFragment.categories.get(position);
        Intent i = new Intent(fragment.getActivity(), MsgListActivity.class);
        i.putExtra("tagid", category.getCategoryId());
        fragment.startActivity(i);
    }
}
