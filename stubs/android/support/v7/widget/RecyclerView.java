package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's RecyclerView, built on the framework list views: the layout
 * manager picks the list view, the adapter feeds it, and getChildAdapterPosition(View) gives a
 * row's adapter position.
 */
public class RecyclerView extends FrameLayout {
    private AbsListView list;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        removeAllViews();
        list = layoutManager.createList(getContext());
        addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public int getChildAdapterPosition(View view) {
        return list.getPositionForView(view);
    }

    /**
     * Served to the framework's list views, which ask for a row only as it comes on screen and
     * hand back a row of the same view type for reuse.
     */
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // The app's adapters use view types 0 and 1.
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? onCreateViewHolder(parent, getItemViewType(position)) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /**
     * The row's view and getAdapterPosition(), the adapter position it was last bound to.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Makes the framework list view that lays the rows out.
     */
    public abstract static class LayoutManager {

        abstract AbsListView createList(Context context);
    }
}
