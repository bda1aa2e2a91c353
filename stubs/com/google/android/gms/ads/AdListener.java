package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdListener under its plain names. Never called: no ad is filled.
 */
public abstract class AdListener extends a_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
