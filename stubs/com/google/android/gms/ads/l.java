package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads library's native express ad view under its short names: an empty view that
 * a list row can hold. No ad is ever filled and no listener is called; a() takes the view out of
 * the row that held it before, so another row can add it.
 */
public class l extends FrameLayout {

    public l(Context context) {
        super(context);
    }

    public void a(g adSize) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    public void a(d_2 request) {
    }

    public void a() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
