package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdSize (width and height in dp).
 */
public class AdSize {

    public AdSize(int width, int height) {
    }
}
