package com.ss.android.ugc.aweme.shortvideo.ui;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Makes a pager loop: with two or more pages the wrapped adapter's pages repeat many times over,
 * and each position is folded back onto a real page (position % count). One page does not loop.
 */
public class InfiniteLoopPagerAdapter extends PagerAdapter {
    /** How many times the real pages repeat; the pager starts in the middle of them. */
    static final int LOOPS = 1000;
    private final PagerAdapter adapter;

    public InfiniteLoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /** The position in the middle of the loop that shows the real page 0. */
    public int getStartPosition() {
        int real = getRealCount();
        return real < 2 ? 0 : real * (LOOPS / 2);
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real < 2 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % Math.max(getRealCount(), 1), object);
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
