package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdListener under its short names: a() loaded, a(int) failed,
 * c() closed. The ad stand-ins never fill an ad, so none of these is ever called.
 */
public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
