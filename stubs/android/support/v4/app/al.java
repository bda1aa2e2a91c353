package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentPagerAdapter under its short names: a(int) page,
 * b() count, c(int) title. add(int, int) puts a page's fragment into its container, or attaches it
 * again; remove(int) detaches it, so its view goes and it pauses until it is attached again.
 */
public abstract class al {
    private final ac fragmentManager;

    public al(ac fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract s a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    public void add(int containerId, int position) {
        s page = a(position);
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        if (page.isDetached()) {
            transaction.attach(page);
        } else {
            transaction.add(containerId, page);
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void remove(int position) {
        fragmentManager.manager.beginTransaction().detach(a(position)).commitNowAllowingStateLoss();
    }
}
