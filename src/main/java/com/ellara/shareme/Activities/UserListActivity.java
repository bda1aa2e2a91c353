package com.ellara.shareme.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.av;
import android.support.v7.widget.cl;
import android.support.v7.widget.cv;
import android.view.MenuItem;
import android.view.View;

import com.ellara.shareme.R;
import com.ellara.shareme.adapters.UserListAdapter;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

/**
 * Lists users from ShareItem.getItems. recyclerView and itemClickListener are static so
 * UserClickListener can read the position of a clicked row.
 */
public class UserListActivity extends android.support.v7.a.q {
    public static View.OnClickListener itemClickListener;
    static RecyclerView recyclerView;
    private static ArrayList users;
    private static cl userAdapter;
    private cv layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().a(true);
        g().b(true);

        g().a(getString(R.string.top_user_list));

        // The static fields are reassigned on every onCreate, so they point at the most recent
        // instance.
        itemClickListener = new UserClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.userListRecycler);
        // Tells the RecyclerView that item changes do not alter its own size, so it need not
        // re-measure itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.a(layoutManager);
        recyclerView.a(new av());
        users = new ShareItem().getItems();
        userAdapter = new UserListAdapter(users, this);
        recyclerView.a(userAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
