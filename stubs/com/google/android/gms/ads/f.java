package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad request builder under its short names: a() builds.
 */
public class f {

    public d_2 a() {
        return new d_2();
    }
}
