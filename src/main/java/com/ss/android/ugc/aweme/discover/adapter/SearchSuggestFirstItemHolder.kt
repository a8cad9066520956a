/*
 * Holds the first suggestion row and shows a faint divider above it only when the square adapter
 * has items. The item count is taken from the adapter's patch hook when a patch handles it, else
 * from squareData.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class SearchSuggestFirstItemHolder(itemView: View, val adapter: SearchSquareAdapter<*>) :
    RecyclerView.ViewHolder(itemView) {
    private val upperLine: View = itemView.findViewById(R.id.upper_line)

    fun updateLineVisibility() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 83477).isSupported) {
            return
        }

        // Alpha is set on every call, whether the line ends up shown or hidden.
        upperLine.setAlpha(0.2F)

        val sizeResult = PatchProxy.proxy(arrayOfNulls<Any>(0), adapter, SearchSquareAdapter.patchRedirect, false, 83467)
        var size = if (sizeResult.isSupported) {
            sizeResult.result as Int
        } else {
            adapter.squareData.items.size
        }
        // E.g. size 3 shows the line; size 0 hides it with GONE, so it takes no space.
        if (size > 0) {
            upperLine.setVisibility(View.VISIBLE)
            return
        }

        upperLine.setVisibility(View.GONE)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
