package com.ellara.shareme.Activities;

import android.support.v4.app.ac;
import android.support.v4.app.al;
import android.support.v4.app.s;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends al {
    /**
     * Fragments and titles are parallel lists. addFragment is their only writer and appends to
     * both, so position i always pairs a fragment with its title.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, ac fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public s a(int position) {
        return (s) fragments.get(position);
    }

    /**
     * Call order sets page order. b() reports the count, and a and c index the two lists.
     */
    public void addFragment(s fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) titles.get(position);
    }
}
