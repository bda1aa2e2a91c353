package com.ellara.shareme.fragments;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Chains ad loads. Success requests position + 7 while that is below adapter.getItemCount().
 * Failure requests position + 7 too; showAdAt skips a slot past the list.
 */
class ProfileAdListener extends AdListener {

	final ProfileFragment fragment;
	final int position;

	ProfileAdListener(ProfileFragment f, int i) {
		fragment = f;
		position = i;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Slot 7 loaded leads to slot 14 being requested.
		int startingAdIndex = position + 7;
		if (startingAdIndex < fragment.adapter.getItemCount())
			fragment.showAdAt(startingAdIndex);
		Log.e("e", "Add Loaded SuccessFully");

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("MainActivity",
				"The previous Native Express ad failed to load. "
						+ "Attempting to load the next Native Express ad in the items list.");

		fragment.showAdAt(position + 7);
	}
}
