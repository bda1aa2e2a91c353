/*
 * Supplies the pages and tab titles of a fragment pager from two parallel lists that only
 * addFragment fills. Each call appends to both lists, so index i of one always pairs with index i
 * of the other. The MainActivity reference is stored but not read in this class.
 */
package com.ellara.shareme.Activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Raw lists, so the casts in getItem and getPageTitle depend on only Fragments and Strings
     * being added.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or beyond getCount() throws IndexOutOfBoundsException from the list.
        return (Fragment) fragments.get(position);
    }

    /**
     * Call order sets page order. getCount() reports the count, and getItem and getPageTitle index
     * the two lists.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
