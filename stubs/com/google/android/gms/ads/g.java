package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad size (width and height in dp) under its short name.
 */
public class g {

    public g(int width, int height) {
    }
}
