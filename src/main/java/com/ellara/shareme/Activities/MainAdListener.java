package com.ellara.shareme.Activities;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed acts, forwarding to MainActivity.exitApp. The other two overrides do nothing.
 */
class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        activity.exitApp();
    }
}
