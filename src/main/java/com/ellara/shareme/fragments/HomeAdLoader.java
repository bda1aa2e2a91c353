/*
 * Runnable posted to the list's UI queue that sets up the ad view at one adapter position: it
 * sizes the view, sets its ad unit id, then asks the fragment to load it.
 */
package com.ellara.shareme.fragments;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

class HomeAdLoader implements Runnable {

	final HomeFragment fragment;
	final int position;

	HomeAdLoader(HomeFragment f, int pos) {
		fragment = f;
		position = pos;
	}

	@Override
	public void run() {
		// Converts pixels to dp: a 1080 px wide list at density 3.0 gives a 360 dp wide ad.
		float scale = fragment.getActivity().getResources().getDisplayMetrics().density;
		NativeExpressAdView adView = (NativeExpressAdView) (fragment.adapter.getItem(position));

		// Size the ad to the list width in dp.
		AdSize adSize = new AdSize((int) (fragment.recyclerView.getWidth() / scale),
				165);
		adView.setAdSize(adSize);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		fragment.showAdAt(position);
	}
}
