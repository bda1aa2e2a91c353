package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's RecyclerView, built on the framework list views: the layout
 * manager picks the list view, the adapter feeds it, and c(View) gives a row's adapter position.
 * Adapter and ViewHolder are the short-named cl and dk under their plain names.
 */
public class RecyclerView extends FrameLayout {
    private AbsListView list;
    private cl adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(cv layoutManager) {
        removeAllViews();
        list = layoutManager.createList(getContext());
        addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    public void a(cv layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void a(av itemAnimator) {
    }

    public void setAdapter(cl adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public void a(cl adapter) {
        setAdapter(adapter);
    }

    public int c(View view) {
        return list.getPositionForView(view);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends cl {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final dk a(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void a(dk holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public abstract static class ViewHolder extends dk {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
