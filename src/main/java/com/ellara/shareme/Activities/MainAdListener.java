package com.ellara.shareme.Activities;

import com.google.android.gms.ads.a_2;

/**
 * Only c() acts, forwarding to MainActivity.exitApp. The other two overrides do nothing.
 */
class MainAdListener extends a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void c() {
        activity.exitApp();
    }
}
