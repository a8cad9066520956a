/*
 * Gives every RecyclerView item a right offset and adds a left offset only to the first spanCount
 * adapter positions.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置列表Gridlayout的item分割线
 */
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int leftSpacing;
    private int rightSpacing;
    public int spanCount;

    /**
     * Note the argument order: right spacing comes before left spacing.
     */
    public StaggeredGridSpacingItemDecoration(int rightSpacing, int leftSpacing, int spanCount) {
        this.rightSpacing = rightSpacing;
        this.leftSpacing = leftSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 86190).isSupported) {
            return;
        }

        outRect.right = rightSpacing;
        // For example, with spanCount 2, only positions 0 and 1 get the left offset. A view with
        // no adapter position yields -1, which is also below spanCount, so it gets the left offset
        // too.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.left = leftSpacing;
        }
    }
}
