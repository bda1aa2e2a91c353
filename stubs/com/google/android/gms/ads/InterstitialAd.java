package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's InterstitialAd. No ad is ever filled: isLoaded and isLoading
 * answer false, and no listener is called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
