/*
 * Ad listener tied to one list position. A successful load is only logged, while a failed load
 * moves on to a later slot through the activity's loadNativeAd.
 */
package com.ellara.shareme.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdRetryListener extends AdListener {
    final MsgListActivity activity;
    final int position;

    AdRetryListener(MsgListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("e", "Add Loaded SuccessFully");
    }

    /**
     * Logs the failure and calls loadNativeAd with the next slot, position + 7. errorCode is not
     * read.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                + " load the next Native Express ad in the items list.");
        // The step of 7 matches the ad spacing used by MessageItemClickListener, which treats
        // every nonzero multiple of 7 as an ad row.
        activity.loadNativeAd(position + 7);
    }
}
