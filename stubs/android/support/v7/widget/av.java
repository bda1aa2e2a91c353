package android.support.v7.widget;

/**
 * Stand-in for the support library's DefaultItemAnimator under its short name; rows are not
 * animated.
 */
public class av {
}
