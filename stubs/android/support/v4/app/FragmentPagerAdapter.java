package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentPagerAdapter. add(int, int) puts a page's fragment
 * into its container, or attaches it again; remove(int) detaches it, so its view goes and it
 * pauses until it is attached again.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void add(int containerId, int position) {
        Fragment page = getItem(position);
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        if (page.isDetached()) {
            transaction.attach(page);
        } else {
            transaction.add(containerId, page);
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void remove(int position) {
        fragmentManager.manager.beginTransaction().detach(getItem(position)).commitNowAllowingStateLoss();
    }
}
