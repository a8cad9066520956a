/*
 * Computes per-item offsets so a RecyclerView grid gets equal gaps between its columns and rows.
 * The constructor fixes the column count, the gap size and whether the outer edges also get a gap.
 * getItemOffsets finds the item's column from its adapter position and splits each gap between the
 * two cells that share it. Integer division is used, so when spacing is not a multiple of
 * spanCount the two halves can differ by a unit.
 */
package com.ss.android.ugc.aweme.discover.ui.episode;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 89946).isSupported) {
            return;
        }
        int position = parent.getChildAdapterPosition(view); // item position
        // Positions fill rows left to right, so with spanCount 3 position 7 is in column 1 and
        // position 2 is the last cell of the first row.
        int column = position % spanCount; // item column
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each inner gap is 10+20=30, which
            // matches the outer edges.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Inner gaps still add up to 30, and the
            // outer sides get nothing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // Only items below the first row get a top gap, and no bottom gap is set, so the grid
            // has no space above or below it.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
