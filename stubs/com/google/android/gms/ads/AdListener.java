package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdListener. Never called: no ad is filled.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
