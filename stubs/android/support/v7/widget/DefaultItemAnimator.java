package android.support.v7.widget;

/**
 * Stand-in for the support library's DefaultItemAnimator; rows are not animated.
 */
public class DefaultItemAnimator {
}
