/*
 * Shows the categories from Category.loadCategories() in a three-column vertical staggered grid.
 * When one is tapped through CategoryClickListener, it posts the pending content with that
 * category id via PostMessageTask. The caller sets content, contentType and image before the tap,
 * and the result goes to the host activity as a PostMessageCallback. recyclerView, categories and
 * itemClickListener are static, so they hold the values from the most recent onCreateView and are
 * shared by every instance.
 */
package com.ellara.shareme.fragments;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ellara.shareme.R;
import com.ellara.shareme.adapters.CategoryAdapter;
import com.ellara.shareme.network.PostMessageCallback;
import com.ellara.shareme.network.PostMessageTask;
import com.ellara.shareme.content.Category;

import java.util.ArrayList;

public class CategoryDialogFragment extends DialogFragment {

	static RecyclerView recyclerView;
	public static OnClickListener itemClickListener;
	public Bitmap image;
	public int contentType;
	public String content;
	private StaggeredGridLayoutManager layoutManager;
	private CategoryAdapter adapter;
	static ArrayList categories;

	public void close() {
		dismiss();
	}

	/**
	 * content, contentType and image must be set before this runs. The host activity
	 * must implement PostMessageCallback. Any exception here is swallowed and nothing is posted.
	 */
	void submitCategory(int catId) {
		try {
			PostMessageTask postTask = new PostMessageTask(getActivity(),content,contentType,catId,image);
			postTask.setCallback((PostMessageCallback) getActivity());
			postTask.execute();
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cat_dialog_fragment,
				container, false);
		getDialog().setTitle("Select Category");

		recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		categories = Category.loadCategories();
		adapter = new CategoryAdapter(getActivity(),categories);
		recyclerView.setAdapter(adapter);
		// Created after recyclerView and categories are assigned, because the listener reads both
		// when a cell is clicked.
		itemClickListener = new CategoryClickListener(
				CategoryDialogFragment.this, getActivity());
		return view;
	}
}
