/*
 * Text view that shows the selected ViewPager page as "current/total", for example 3/5.
 * setViewPager registers a page change listener and fires it once for the current page, so the
 * text is correct before any swipe. When realSize is set, pager positions are reduced modulo
 * realSize. This lets a looping pager with many virtual pages still show a position within the
 * real set. getCurrentItem applies the same reduction for callers.
 */
package com.ss.android.ugc.aweme.poi.preview.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class NumberIndicator extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    public ViewPager viewPager;
    /**
     * Number of real pages. It stays zero until setRealSize gets a positive value, and while it is
     * zero the listener leaves the text unchanged.
     */
    public int realSize;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // No text is set while the adapter is missing or realSize is not positive, which also
            // avoids a modulo by zero.
            if (!PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 151684).isSupported && NumberIndicator.this.viewPager.getAdapter() != null && NumberIndicator.this.realSize > 0) {
                // Example: with realSize 4 and position 9, 9 % 4 = 1, so the text reads 2/4.
                int relativePosition = position % NumberIndicator.this.realSize;
                NumberIndicator.this.setText(String.format(Locale.getDefault(), "%s/%s", new Object[]{Integer.valueOf(relativePosition + 1), Integer.valueOf(NumberIndicator.this.realSize)}));
            }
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
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 151686).isSupported) {
            // Default colour and a 14 sp size are set in code, and a patch can skip both.
            setTextColor(-2130706433);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }
    }

    public int getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 151685);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.viewPager != null) {
            // Without a real size the pages are not looped
            if (this.realSize <= 0) {
                return this.viewPager.getCurrentItem();
            }
            // Example: pager item 10 with realSize 3 gives 10 % 3 = 1. Without a pager the method
            // returns -1.
            return this.viewPager.getCurrentItem() % this.realSize;
        }
        return -1;
    }

    public void setRealSize(int size) {
        // Zero or negative sizes are ignored, so realSize keeps its earlier value.
        if (size > 0) {
            this.realSize = size;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager, or one without an adapter, is ignored, and any previously attached pager
        // stays in place.
        if (!PatchProxy.proxy(new Object[]{viewPager}, this, patchRedirect, false, 151687).isSupported && viewPager != null && viewPager.getAdapter() != null) {
            this.viewPager = viewPager;
            // Removing before adding keeps the listener from being registered twice when the same
            // pager is set again.
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            // Calling the listener directly fills in the text for the page already showing.
            this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }
}
