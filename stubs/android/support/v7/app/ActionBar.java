package android.support.v7.app;

/**
 * Stand-in for the support library's action bar, handing on to the framework action bar that the
 * toolbar provides.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setTitle(int title) {
        bar.setTitle(title);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
