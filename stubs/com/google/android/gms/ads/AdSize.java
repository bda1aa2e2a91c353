package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdSize under its plain name.
 */
public class AdSize extends g {

    public AdSize(int width, int height) {
        super(width, height);
    }
}
