package android.support.v7.app;

/**
 * Stand-in for the support library's action bar under its short names, handing on to the
 * framework action bar that the toolbar provides.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void a(int title) {
        bar.setTitle(title);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
