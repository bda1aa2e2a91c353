package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad request under its short name.
 */
public class d_2 {
}
