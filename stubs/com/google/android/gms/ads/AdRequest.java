package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdRequest under its plain names.
 */
public class AdRequest extends d_2 {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
