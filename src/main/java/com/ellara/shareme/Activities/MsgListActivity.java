/*
 * Shows one tag's messages in a list that is fetched page by page by a background task, with
 * native ads placed between the items. onCreate reads the tag id, sets the title and starts the
 * first fetch with max id 0. Each response arrives in onMessagesLoaded, which creates or extends
 * the adapter, saves the items to the local database and inserts ads. The adapter asks for more
 * through onRequestId, and its id becomes the next max id, until a later empty page sets
 * reachedEnd.
 */
package com.ellara.shareme.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.MessageAdapter;
import com.ellara.shareme.adapters.RequestIdListener;
import com.ellara.shareme.content.CategoryTitles;
import com.ellara.shareme.content.ShareItem;
import com.ellara.shareme.network.MessageListCallback;
import com.ellara.shareme.network.MessageListTask;

import java.util.ArrayList;

public class MsgListActivity extends AppCompatActivity implements RequestIdListener, MessageListCallback {
       /**
        * Tag whose messages are listed; it is 1 when the intent carries none.
        */
       int tagId;
    /**
     * Stays null until the first page arrives, which is how onMessagesLoaded tells the first page
     * from later ones.
     */
    ArrayList messages = null;
    MessageListTask messageFetchTask;
    MessageAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Set once a later page comes back empty; from then on onRequestId fetches nothing.
     */
    boolean reachedEnd = false;
    /**
     * Index where the next ad scan starts; starting at 1 keeps an ad off position 0.
     */
    int lastSize = 1;
    /**
     * Static, so it outlives this activity and is replaced by each new onCreate.
     */
    public static View.OnClickListener itemClickListener;

    /**
     * Posting defers the ad load to the recycler view's message queue instead of running it inside
     * insertAds.
     */
    private void scheduleAdAt(int adPosition) {
        recyclerView.post(new AdLoadRunnable(MsgListActivity.this, adPosition));
    }

    /**
     * Loads an ad into the native express ad view placed at the given position.
     */

     final void loadNativeAd(final int adPosition) {
        // Positions past the end are ignored; a position in range must hold an ad view, or a
        // ClassCastException is thrown.
        if (adPosition < messages.size()) {
            Object ad = adapter.getItem(adPosition);
            if (!(ad instanceof NativeExpressAdView)) {
                throw new ClassCastException("Expected item at index " + adPosition + " to be a Native Express ad.");
            }

            final NativeExpressAdView adView = (NativeExpressAdView) ad;

            adView.setAdListener(new AdRetryListener(MsgListActivity.this, adPosition));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRequestId(long id) {
        if (!reachedEnd) fetchMessages(id);
    }

    @Override
    public void onMessagesLoaded(ArrayList messages) {
        Log.e("e", "Got Response in Fragmant");
        // The first response creates the adapter. Later pages are appended one by one
        // (addItem(1, ..) appends), in the order they came. An empty first page does not set
        // reachedEnd.
        if (this.messages == null) {
            this.messages = messages;
            adapter = new MessageAdapter(this.messages, this, 4);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            for (Object e : messages) {
                adapter.addItem(1, e);
            }
            if (messages != null) {
                if (messages.size() == 0) reachedEnd = true;
            }
        }

        // Every received message is also saved locally, first page included.
        if (messages != null) {
            for (Object e : messages) {
                ShareMeDbHelper.getInstance().saveMessage((ShareItem) e);
            }
        }
        insertAds();
    }

    /**
     * starts a task that fetches the messages of the current tag from the given max id
     */
    void fetchMessages(long maxId) {
        // Each call replaces messageFetchTask, so only the latest task can be cancelled in
        // onDestroy.
        try {
            Log.e("E", "Top Max Id " + maxId);
            messageFetchTask = new MessageListTask(this, maxId, tagId);
            messageFetchTask.setListener(this);
            messageFetchTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places an ad at every multiple of 7 from lastSize up. Each insert grows the list, so with
     * lastSize 1 and 20 messages the ads go at 7, 14 and 21. lastSize is taken after the inserts.
     */
    void insertAds() {
        for (int i = lastSize; i < messages.size(); i++) {
            if (i % 7 != 0) continue;
            NativeExpressAdView adView = new NativeExpressAdView(MsgListActivity.this);
            adapter.addItem(i, adView);
            scheduleAdAt(i);
            Log.e("e", "Ad show Index = " + i);
        }
        lastSize = messages.size();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        itemClickListener = new MessageItemClickListener(this, this);

        //recycler view of the messages
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tagId = getIntent().getIntExtra("tagid", 1);
        int imageRes = CategoryTitles.getTitleResource(tagId);
        // A resource id of 0 or less means the tag has no title, so the app name is shown.
        if (imageRes > 0) {
            getSupportActionBar().setTitle(getString(imageRes));
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        if (messages != null) {
            adapter = new MessageAdapter(messages, this, 4);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            if (ApplicationLoader.isInternetAvailable()) {
                messageFetchTask = new MessageListTask(this, 0, tagId);
                messageFetchTask.setListener(this);
                messageFetchTask.execute();
            } else {
                // Without a connection no fetch starts and no adapter is created, so onRequestId
                // never fires and the list stays empty.
                Toast.makeText(this, "There is some thing problem, try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Any menu item, including the Up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page still loading when the screen goes away is dropped; one left on pause arrives.
        if (messageFetchTask != null) {
            messageFetchTask.cancel(true);
        }
    }
}
