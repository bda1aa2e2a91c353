package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentPagerAdapter under its short names: a(int) page,
 * b() count, c(int) title. add(int, int) puts a page's fragment into its container.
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
        fragmentManager.manager.beginTransaction().add(containerId, a(position)).commit();
    }
}
