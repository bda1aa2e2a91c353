package com.ellara.shareme.fragments;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks one ad slot. Success is only logged; failure requests the next slot, position + 7.
 */
class HomeAdListener extends AdListener {

	final HomeFragment fragment;
	final int position;

	HomeAdListener(HomeFragment f, int i) {
		fragment = f;
		position = i;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.e("e", "Add Loaded SuccessFully");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("MainActivity",
				"The previous Native Express ad failed to load. "
						+ "Attempting to load the next Native Express ad in the items list.");

		// showAdAt ignores a slot past the list.
		fragment.showAdAt(position + 7);
	}
}
