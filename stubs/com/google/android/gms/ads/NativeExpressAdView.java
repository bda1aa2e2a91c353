package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's NativeExpressAdView under its plain names: the same empty view as
 * l, so list code that checks for an l sees it too.
 */
public class NativeExpressAdView extends l {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        a(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
