/*
 * Shows the category grid for search and routes taps to other screens. onCreateView inflates the
 * layout, loads the categories into the static list and binds a three-span vertical staggered grid
 * to a SearchAdapter over that list. A tap on a grid item goes to SearchItemClickListener, which
 * reads the same static list by position. A tap on the user search button goes to
 * UserListClickListener.
 */
package com.ellara.shareme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ellara.shareme.R;
import com.ellara.shareme.adapters.ItemClickListener;
import com.ellara.shareme.adapters.SearchAdapter;
import com.ellara.shareme.content.Category;

import java.util.ArrayList;

public class SearchFragment extends Fragment
{
    // shared with SearchItemClickListener to resolve the clicked position
    static ArrayList categories;
    /**
     * Created with the field initialisers, before onCreateView runs, but it is attached to the
     * adapter only in onCreateView, so no tap can arrive earlier.
     */
    ItemClickListener itemListener = new SearchItemClickListener(this);
    RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private SearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        this.recyclerView = ((RecyclerView)v.findViewById(R.id.my_recycler_view));
        // Three spans.
        this.layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The static list is reassigned before the adapter is built, so positions passed to
        // SearchItemClickListener index the same list the adapter shows.
        categories = Category.loadCategories();
        this.adapter = new SearchAdapter(getActivity(), categories);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(this.itemListener);
        // The click target is the button's background layout, not a Button widget.
        final RelativeLayout searchUserButton = (RelativeLayout)v.findViewById(R.id.searchUserButtonBackground);

        searchUserButton.setOnClickListener(new UserListClickListener(this));
        return v;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
