/*
 * Draws one dot for each page of a bound ViewPager and fills the dot of the current page.
 * bindViewPager makes the view work: it keeps the pager, recolours the dots on page changes, and
 * rebuilds them when the data of the adapter present at bind time changes. refresh rebuilds the
 * dots from getPageCount and then selects the pager's current item. select maps any position onto
 * the dots by modulo, so large positions from a looping adapter land on its real pages.
 */
package com.ss.android.ugc.aweme.discover.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.shortvideo.ui.InfiniteLoopPagerAdapter;

/** One dot per page of a pager; the dot of the page shown is filled. A looping pager counts its real pages. */
public class IndicatorView extends LinearLayout {
    private static final int SELECTED = 0xFFFFFFFF;
    private static final int NORMAL = 0x80FFFFFF;
    private ViewPager viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void bindViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    refresh();
                }
            });
        }
        refresh();
    }

    /** How many pages the pager has, a looping pager's real pages. */
    public int getPageCount() {
        // With no pager bound or no adapter the count is 0, so refresh adds no dots.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof InfiniteLoopPagerAdapter) {
            return ((InfiniteLoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void refresh() {
        removeAllViews();
        // The dot diameter is 6dp converted to pixels and truncated: at density 2.75 that is 16px,
        // with an 8px margin on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getPageCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        // With no dots the count is 0 and the loop doesn't run, so the modulo never divides by
        // zero. For example, with 3 dots, position 7 gives 7 % 3 = 1 and fills the second dot.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position % count ? SELECTED : NORMAL);
            getChildAt(i).setSelected(i == position % count);
        }
    }
}
