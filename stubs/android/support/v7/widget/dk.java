package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for the support library's RecyclerView.ViewHolder under its short name: the row's
 * view and d(), the adapter position it was last bound to.
 */
public abstract class dk {
    public final View itemView;
    int position = -1;

    public dk(View itemView) {
        this.itemView = itemView;
    }

    public final int d() {
        return position;
    }
}
