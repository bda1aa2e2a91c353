package com.ellara.shareme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ellara.shareme.Activities.ApplicationLoader;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.MessageAdapter;
import com.ellara.shareme.adapters.RequestIdListener;
import com.ellara.shareme.network.MessageListCallback;
import com.ellara.shareme.network.MessageListTask;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

/**
 * Home feed. It fetches messages from the network, or shows the saved copy when offline. It saves
 * every batch and inserts a native ad row at multiples of 7.
 */
public class HomeFragment extends Fragment implements RequestIdListener,
		MessageListCallback {

	RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	MessageAdapter adapter;
	MessageListTask fetchTask;
	public static OnClickListener itemClickListener;
	/**
	 * Null until the first batch arrives. If it is non-null when the view is rebuilt, it is reused
	 * without refetching.
	 */
	ArrayList messages = null;
	/**
	 * Set once a page comes back empty. After that, onRequestId fetches nothing.
	 */
	boolean noMoreMessages = false;
	/**
	 * First index insertAds has not scanned yet. It starts at 1, so index 0 never holds an ad.
	 */
	int adIndex = 1;

	private void scheduleAdAt(int i) {
		// Wait for the next pass of the UI thread to ensure the NativeExpressAdView has
		// been sized correctly before loading it.
		recyclerView.post(new HomeAdLoader(this, i));
	}

	/**
	 * Indices at or past messages.size() are ignored. A non-ad item at i throws instead of
	 * loading.
	 */
	void showAdAt(int i) {
		if (i < messages.size()) {
			// Make sure the indicated index has a valid ad.
			Object item = adapter.getItem(i);
			if (!(item instanceof NativeExpressAdView)) {
				throw new ClassCastException("Expected item at index " + i
						+ " to be a Native Express ad.");
			}
			NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) item;
			nativeExpressAdView.setAdListener(new HomeAdListener(this, i));

			AdRequest adRequest = new AdRequest.Builder().build();
			nativeExpressAdView.loadAd(adRequest);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		itemClickListener = new HomeItemClickListener(this,getContext());
		recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Reuse the existing list, fetch from the network, or fall back to saved messages offline.
		if (messages != null) {
			adapter = new MessageAdapter(messages, getActivity(), 1);
			adapter.setListener(this);
			recyclerView.setAdapter(adapter);

		} else if (ApplicationLoader.isInternetAvailable()) {
			fetchTask = new MessageListTask(getActivity(), 0, 0);
			fetchTask.setListener(this);
			fetchTask.execute();
			// The saved copy is cleared once a fetch starts. onMessagesLoaded then saves each new
			// batch.
			ShareMeDbHelper.getInstance().deleteMessages();
		} else {
			Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG)
					.show();
			messages = ShareMeDbHelper.getInstance().getSavedMessages();
			// An ad view at every multiple of 7, where MessageAdapter draws ad rows, as online.
			for (int i = 7; i < messages.size(); i = i + 7) {
				messages.add(i, new NativeExpressAdView(getActivity()));
			}
			// insertAds then scans only the rows of a page that comes later.
			adIndex = Math.max(adIndex, messages.size());
			adapter = new MessageAdapter(messages, getActivity(), 1);
			adapter.setListener(this);
			recyclerView.setAdapter(adapter);
		}
		Log.e("e", "HomeFragment On View Method");
		return view;
	}

	// Inserts an ad at every multiple of 7 not yet checked.
	void insertAds() {
		// Each insert grows the list, so the rows after it keep to message rows. adIndex then jumps
		// to the list size, so later calls scan only newer rows.
		for (int i = adIndex; i < messages.size(); i++) {
			if (i % 7 == 0) {
				NativeExpressAdView ad = new NativeExpressAdView(getActivity());
				adapter.addItem(i, ad);
				scheduleAdAt(i);
				Log.e("e", "Ad show Index = " + i);
			}
		}
		adIndex = messages.size();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestId(long timestamp) {
		// The timestamp is passed to MessageListTask as the paging key.
		if (!noMoreMessages)
			fetchMessages(timestamp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onMessagesLoaded(ArrayList newMessages) {
		Log.e("e", "Got Response in Fragmant");
		// The first batch builds the adapter. Later items are each appended (addItem(1, ..)
		// appends), so a batch keeps its order: [A, B] gives [..., A, B].
		if (messages == null) {
			messages = newMessages;
			adapter = new MessageAdapter(messages, getActivity(), 1);
			adapter.setListener(this);
			recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
		} else {
			for (int i = 0; i < newMessages.size(); i++) {
				Object newMessage = newMessages.get(i);
				adapter.addItem(1, newMessage);
			}
			if (newMessages != null) {
				// An empty page marks the end of the feed.
				if (newMessages.size()==0) {
					noMoreMessages = true;
				}
			}

		}

		// Every batch, first or later, is written to the local database.
		if (newMessages != null) {
			for (Object object : newMessages) {
				ShareMeDbHelper.getInstance().saveMessage((ShareItem) object);
			}
		}
		// Runs after every batch so new rows are scanned for an ad slot.
		insertAds();
	}

	/**
	 * Failures creating or starting the task are printed and dropped, and the feed stops growing.
	 */
	void fetchMessages(long timestamp) {
		try {
			Log.e("E", "Top Max Id " + timestamp);
			fetchTask = new MessageListTask(getActivity(), timestamp, 0);
			fetchTask.setListener(this);
			fetchTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the most recently started task is tracked, and it is cancelled when the fragment
		// goes away; one left on pause still arrives.
		if (fetchTask != null)
			fetchTask.cancel(true);
	}

}
