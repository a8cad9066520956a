/*
 * Shows the selected page of a bound ViewPager as text of the form "position/count". It wraps
 * positions by itemCount, so a pager with more pages than real items still shows a number within
 * range. setRealSize supplies the count, and setViewPager registers the listener and shows the
 * current page at once. The count should be set before binding, because with a count of zero the
 * listener leaves the text unchanged.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * A single line number indicator
 * i.e. 1/9
 */
public class NumberIndicator extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    public ViewPager viewPager;
    public int itemCount;
    /**
     * A single listener instance serves every binding, and only page selection changes the text.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 68076).isSupported) {
                return;
            }
            if (viewPager.getAdapter() == null) {
                return;
            }

            // Guards the modulo below against division by zero when no real size has been set.
            if (itemCount <= 0) return;

            // With itemCount 9 and position 10, 10 % 9 is 1, so the text becomes "2/9".
            setText(String.format(Locale.getDefault(), "%s/%s", (position % itemCount) + 1, itemCount));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the patch proxy reports the call as handled, the default color and size are not
        // applied.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68078).isSupported) {
            return;
        }
        setTextColor(0x80ffffff);
        setTextSize(14);
    }

    /**
     * Get the current index
     */
    public int getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68077);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (viewPager != null) {
            // Returns the wrapped index when a count is known and the raw pager position
            // otherwise; with no pager bound the result is -1.
            return itemCount > 0 ? viewPager.getCurrentItem() % itemCount : viewPager.getCurrentItem();
        }
        return -1;
    }

    public void setRealSize(int realSize) {
        // Zero or negative sizes are ignored and the previous count is kept.
        if (realSize > 0) {
            this.itemCount = realSize;
        }
    }

    /**
     * Bind a ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, patchRedirect, false, 68079).isSupported) {
            return;
        }
        // A null pager, or one without an adapter, is rejected and any earlier binding stays in
        // place.
        if (viewPager == null || viewPager.getAdapter() == null) return;

        this.viewPager = viewPager;
        // Removing the listener first keeps it from being registered twice when the same pager is
        // bound again.
        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // Sets the text for the current page right away instead of waiting for the next page
        // change.
        pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
    }
}
