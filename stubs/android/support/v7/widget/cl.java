package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stand-in for the support library's RecyclerView.Adapter under its short names: a() count,
 * a(ViewGroup, int) creates a holder, a(dk, int) binds it, c() tells of changed data. It is served
 * to the framework's list views, which ask for a row only as it comes on screen and hand back a
 * row of the same view type for reuse.
 */
public abstract class cl extends BaseAdapter {

    public abstract int a();

    public abstract dk a(ViewGroup parent, int viewType);

    public abstract void a(dk holder, int position);

    public final void c() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return a();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        dk holder = convertView == null ? a(parent, getItemViewType(position)) : (dk) convertView.getTag();
        holder.itemView.setTag(holder);
        holder.position = position;
        a(holder, position);
        return holder.itemView;
    }
}
