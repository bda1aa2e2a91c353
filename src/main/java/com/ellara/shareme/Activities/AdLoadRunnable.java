/*
 * Sizes the native ad stored at one list position to the recycler view's width in dp and a fixed
 * 165 dp height, then asks the activity to load that position.
 */
package com.ellara.shareme.Activities;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

class AdLoadRunnable implements Runnable {
    final MsgListActivity activity;
    final int position;

    AdLoadRunnable(MsgListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        float scale = activity.getResources().getDisplayMetrics().density;
        NativeExpressAdView ad = (NativeExpressAdView) activity.adapter.getItem(position);
        // Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360.
        ad.setAdSize(new AdSize((int) (activity.recyclerView.getWidth() / scale), 165));
        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        activity.loadNativeAd(position);
    }
}
