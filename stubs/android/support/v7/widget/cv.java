package android.support.v7.widget;

import android.content.Context;
import android.widget.AbsListView;

/**
 * Stand-in for the support library's RecyclerView.LayoutManager under its short name: it makes
 * the framework list view that lays the rows out.
 */
public abstract class cv {

    abstract AbsListView createList(Context context);
}
