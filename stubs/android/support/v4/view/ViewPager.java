package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: each page's fragment lives in its own container,
 * and only the current page is shown. As with the default offscreen page limit of 1, only the
 * current page and the pages next to it have their fragment attached. Pages change through
 * setCurrentItem, not by swiping.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean inReach = Math.abs(i - item) <= 1;
            if (inReach && !adapter.getItem(i).isAdded()) {
                adapter.add(getChildAt(i).getId(), i);
            } else if (!inReach && adapter.getItem(i).isAdded()) {
                adapter.remove(i);
            }
            getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }
}
