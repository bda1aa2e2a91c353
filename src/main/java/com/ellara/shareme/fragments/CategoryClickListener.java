/*
 * Handles a tap on a category cell in the dialog's grid. It maps the tapped view to its adapter
 * position and takes the Category at that index from the dialog's list. It then submits that
 * category's id, shows and logs the id, and closes the dialog. The position indexes categories
 * directly, so the adapter must show that list in the same order.
 */
package com.ellara.shareme.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ellara.shareme.content.Category;

public class CategoryClickListener implements OnClickListener{
	
	final CategoryDialogFragment dialog;
	private final Context context;

	CategoryClickListener(CategoryDialogFragment d, Context ctx) {
		dialog = d;
		context = ctx;
	}

	private void handleClick(View v) {
		int position = dialog.recyclerView.getChildAdapterPosition(v);
		Category category = (Category) dialog.categories
				.get(position);
		dialog.submitCategory(category.getCategoryId());
		Toast.makeText(context, "Clicked " + category.getCategoryId(),
				Toast.LENGTH_LONG).show();
		Log.e("E", "Clicked " + category.getCategoryId());
		dialog.close();
	};

	@Override
	public void onClick(View v) {
		handleClick(v);

	}

}
