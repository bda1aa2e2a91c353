/*
 * Opens UserListActivity when the fragment's user search button is tapped, starting it from the
 * fragment's host activity.
 */
package com.ellara.shareme.fragments;

import android.content.Intent;
import android.view.View;

import com.ellara.shareme.Activities.UserListActivity;

class UserListClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    UserListClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(fragment.getActivity(), UserListActivity.class);
        fragment.getActivity().startActivity(i);
    }
}
