/*
 * Runnable posted after loadLikes that gives every ad view at positions 7, 14, and so on below
 * likes.size() a width matching the list in dp, a height of 165 and an ad unit id. It then starts
 * the load chain at position 7.
 */
package com.ellara.shareme.fragments;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

class LikeAdLoader implements Runnable {

	LikeFragment fragment;

	@Override
	public void run() {
		float scale = fragment.getActivity().getResources().getDisplayMetrics().density;
		NativeExpressAdView adView = null;
		for (int i = 7; i < fragment.likes.size(); i = i + 7) {
			adView = (NativeExpressAdView) (fragment.adapter.getItem(i));
			AdSize adSize = new AdSize(
					(int) (fragment.recyclerView.getWidth() / scale), 165);
			adView.setAdSize(adSize);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		}

		fragment.showAdAt(7);
	}
}
