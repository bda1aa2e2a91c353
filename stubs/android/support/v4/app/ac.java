package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager under its short name: the activity's
 * framework fragment manager.
 */
public class ac {
    final FragmentManager manager;

    public ac(FragmentManager manager) {
        this.manager = manager;
    }
}
