package android.support.design.widget;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's TabLayout: setupWithViewPager makes a row of one tab per
 * page, and a tap on a tab shows its page; getTabAt returns a tab, whose setCustomView sets its
 * own view.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<Tab>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            Tab tab = new Tab(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            tab.setCustomView(title);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
    }

    public Tab getTabAt(int index) {
        // Unlike the support library's getTabAt, which returns null for an index out of range,
        // this stub lets List.get throw IndexOutOfBoundsException.
        return tabs.get(index);
    }

    public static class Tab {
        final FrameLayout view;

        Tab(Context context) {
            view = new FrameLayout(context);
        }

        public Tab setCustomView(View tabView) {
            view.removeAllViews();
            view.addView(tabView);
            return this;
        }
    }
}
