package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.ac;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's activity base (AppCompatActivity), built on the framework
 * Activity: a(Toolbar) makes the toolbar the action bar, g() returns it, f() the fragment manager.
 */
public class q extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar g() {
        return new ActionBar(getActionBar());
    }

    public ac f() {
        return new ac(getFragmentManager());
    }
}
