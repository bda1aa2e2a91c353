package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's interstitial ad under its short names. No ad is ever filled:
 * a() (loaded) and b() (loading) answer false, and no listener is called.
 */
public class k {

    public k(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void a(d_2 request) {
    }

    public void c() {
    }
}
