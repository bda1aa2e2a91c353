package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the framework Fragment, whose lifecycle, context,
 * activity and startActivity the app uses.
 */
public class Fragment extends android.app.Fragment {
}
