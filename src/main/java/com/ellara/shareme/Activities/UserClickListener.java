/*
 * Shows a toast with the adapter position of a tapped user row. It reads UserListActivity's static
 * recycler view, so that activity must have set the field first.
 */
package com.ellara.shareme.Activities;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class UserClickListener implements View.OnClickListener {
    private final Context context;

    UserClickListener(Context context) {
        this.context = context;
    }

    private void showClickToast(View v) {
        int userIndex = UserListActivity.recyclerView.getChildAdapterPosition(v);

        Toast.makeText(context, "Clicked on " + userIndex, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        showClickToast(v);
    }
}
