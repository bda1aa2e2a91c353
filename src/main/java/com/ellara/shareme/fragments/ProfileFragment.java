package com.ellara.shareme.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ellara.shareme.Activities.ApplicationLoader;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.MessageAdapter;

import java.util.ArrayList;

/**
 * The user's own sent messages from the local database, under the saved username.
 */
public class ProfileFragment extends Fragment {

	/**
	 * Static so ProfileItemClickListener can read them without a fragment reference. A newer
	 * instance overwrites both.
	 */
	static RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	public static OnClickListener itemClickListener;
	static ArrayList posts = null;
	MessageAdapter adapter;

	/**
	 * Accepts i up to and including adapter.getItemCount(). A null item is skipped; a non-ad item
	 * throws.
	 */
	void showAdAt(int i) {
		if (i <= adapter.getItemCount()) {
			// Make sure the indicated index has a valid ad.
			Object item = adapter.getItem(i);
			if (item != null) {
				if (!(item instanceof NativeExpressAdView)) {
					throw new ClassCastException("Expected item at index " + i
							+ " to be a Native Express ad.");
				}
				NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) item;
				nativeExpressAdView.setAdListener(new ProfileAdListener(this, i));

				AdRequest adRequest = new AdRequest.Builder().build();
				nativeExpressAdView.loadAd(adRequest);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container,
				false);
		itemClickListener = new ProfileItemClickListener(getContext());

		recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Falls back to "Share Me" when no username is stored. ApplicationLoader.applicationContext must
		// be set before this runs.
		String name = ApplicationLoader.applicationContext
				.getSharedPreferences("ApplicationSharedPre",
						Context.MODE_PRIVATE).getString("username", "Share Me");
		TextView nameTxt = ((TextView) view.findViewById(R.id.userName));
		nameTxt.setText(name);

		return view;

	}

	void loadPosts() {
		try {
			posts = ShareMeDbHelper.getInstance().getSmsHistory();
			// A null history shows a toast and keeps any earlier adapter. An empty list still gets
			// an adapter.
			if (posts != null) {
				// An ad view at every multiple of 7, where MessageAdapter draws ad rows. Each insert
				// grows the list, so the posts after it keep to message rows.
				for (int i = 7; i < posts.size(); i = i + 7) {
					posts.add(i, new NativeExpressAdView(getActivity()));
				}
				adapter = new MessageAdapter(posts, getActivity(), 3);
				recyclerView.setAdapter(adapter);
				ProfileAdLoader adLoader = new ProfileAdLoader();
				adLoader.fragment = this;
				recyclerView.post(adLoader);
			} else {
				Toast.makeText(getActivity(), "you never post any message",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Errors are printed and the list keeps its previous state.
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded after the super call so that new posts appear.
		loadPosts();
	}
}
