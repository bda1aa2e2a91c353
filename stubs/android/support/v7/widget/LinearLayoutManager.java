package android.support.v7.widget;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the support library's LinearLayoutManager: rows in a vertical framework ListView.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    AbsListView createList(Context context) {
        return new ListView(context);
    }
}
