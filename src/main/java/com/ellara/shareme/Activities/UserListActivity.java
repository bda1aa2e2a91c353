/*
 * Shows a vertical list of users in a RecyclerView, filled from the items a new ShareItem returns
 * and bound through UserListAdapter. The recycler view, the item list, the adapter and the click
 * listener are static, so they outlive any one instance and are replaced on each onCreate.
 * UserClickListener reads the static recycler view to resolve which row was tapped.
 */
package com.ellara.shareme.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.MenuItem;
import android.view.View;

import com.ellara.shareme.R;
import com.ellara.shareme.adapters.UserListAdapter;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

public class UserListActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, so it stays null until this activity has been created once.
     */
    public static View.OnClickListener itemClickListener;
    static RecyclerView recyclerView;
    private static ArrayList users;
    private static RecyclerView.Adapter userAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.top_user_list));

        itemClickListener = new UserClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.userListRecycler);
        // Tells RecyclerView that item changes do not alter its own size, which lets it skip some
        // relayouts.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        users = new ShareItem().getItems();
        userAdapter = new UserListAdapter(users, this);
        recyclerView.setAdapter(userAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
