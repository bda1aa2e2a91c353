package com.ellara.shareme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.MessageAdapter;

import java.util.ArrayList;

/**
 * Liked messages from the local database, reloaded every time onResume() runs.
 */
public class LikeFragment extends Fragment {

	RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	MessageAdapter adapter;
	public static OnClickListener itemClickListener;
	/**
	 * Null until loadLikes runs. A null result leaves no adapter set.
	 */
	ArrayList likes = null;

	void showAdAt(int i) {
		// Accepts i up to and including adapter.getItemCount(). A null item is skipped; a non-ad
		// item throws.
		if (i <= adapter.getItemCount()) {
			// Make sure the indicated index has a valid ad.
			Object item = adapter.getItem(i);
			if (item != null) {
				if (!(item instanceof NativeExpressAdView)) {
					throw new ClassCastException("Expected item at index " + i
							+ " to be a Native Express ad.");
				}
				NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) item;
				nativeExpressAdView.setAdListener(new LikeAdListener(this, i));

				AdRequest adRequest = new AdRequest.Builder().build();
				nativeExpressAdView.loadAd(adRequest);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_like, container, false);
		// Replaced each time the view is built. The listener reads likes through this fragment.
		itemClickListener = new LikeItemClickListener(this,getContext());

		recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		return view;

	}

	/**
	 * Builds a fresh adapter on every call. Errors are printed, and the previous adapter stays.
	 */
	void loadLikes() {
		try {
			likes = ShareMeDbHelper.getInstance().getLikes();
			if (likes != null) {
				// An ad view at every multiple of 7, where MessageAdapter draws ad rows. Each insert
				// grows the list, so the likes after it keep to message rows.
				for (int i = 7; i < likes.size(); i = i + 7) {
					likes.add(i, new NativeExpressAdView(getActivity()));
				}
				adapter = new MessageAdapter(likes, getActivity(), 2);
				recyclerView.setAdapter(adapter);
				LikeAdLoader adLoader = new LikeAdLoader();
				adLoader.fragment = this;
				recyclerView.post(adLoader);
			}
		} catch (Exception e) {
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
		// Reloaded after the super call so that likes added elsewhere appear.
		loadLikes();
	}

}
