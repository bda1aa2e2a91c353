/*
 * Runnable posted after loadPosts that gives every ad view at positions 7, 14, and so on below
 * posts.size() a width matching the list in dp, a height of 165 and an ad unit id. It then starts
 * the load chain at 7. fragment must be assigned before it runs.
 */
package com.ellara.shareme.fragments;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

class ProfileAdLoader implements Runnable {

	ProfileFragment fragment;

	@Override
	public void run() {
		float scale = fragment.getActivity().getResources().getDisplayMetrics().density;
		NativeExpressAdView adView = null;
		for (int i = 7; i < fragment.posts.size(); i = i + 7) {
			adView = (NativeExpressAdView) (fragment.adapter.getItem(i));
			AdSize adSize = new AdSize(
					(int) (fragment.recyclerView.getWidth() / scale), 165);
			adView.setAdSize(adSize);
			adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		}

		fragment.showAdAt(7);
	}
}
