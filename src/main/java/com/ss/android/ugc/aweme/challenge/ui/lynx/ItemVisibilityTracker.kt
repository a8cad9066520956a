/*
 * Tracks which RecyclerView items have been reported visible and fires ItemVisibilityListener
 * callbacks only when that state changes. Each notifyVisibilityChanges call walks the layout
 * manager's visible positions. For each one it checks the holder's screen position against
 * topOffset and its local visible rect, then compares the result with visibilityMap, which keeps
 * the last reported state per adapter position across calls. Callers run it after scrolling, and
 * the listener starts as a no-op.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The default layoutManager argument casts recyclerView's current layout manager, so a
 * LinearLayoutManager must be set before construction.
 */
class ItemVisibilityTracker constructor(
        val rootView: ViewGroup,
        val recyclerView: RecyclerView,
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager,
        val topOffset: Int
) {

    /**
     * Last reported state per adapter position; a position with no entry counts as not yet shown.
     */
    private val visibilityMap = HashMap<Int, Boolean>()

    var listener : ItemVisibilityListener = NoOpItemVisibilityListener()

    // Reports the visible items that were shown or hidden since the last call.
    fun notifyVisibilityChanges(listener: ItemVisibilityListener? = this.listener) {
        // Returns early when PatchProxy reports the call as handled.
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 61180).isSupported) {
            return
        }
        var i = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val rect = Rect()
        rootView.getHitRect(rect)
        if (i <= last) {
            while (true) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)

                if (holder != null) {
                    val view = holder.itemView
                    val locations = IntArray(2)
                    view.getLocationOnScreen(locations)
                    val locationY = locations[1]
                    val height = view.height
                    val hasExpose = visibilityMap[i] ?: false

                    // Example: with topOffset 152, an item at screen Y 100 with height 40 ends at
                    // 140, which is not past 152, so it is treated as hidden even if part of it is
                    // on screen.
                    if (locationY + height > topOffset && view.getLocalVisibleRect(rect)) {//view在页面可是,topOffset是额外补充的向上偏移量
                        if (!hasExpose) {
                            visibilityMap[i] = true
                            listener?.onItemVisible(holder, i)
                        }
                    } else {
                        if (hasExpose) {
                            visibilityMap[i] = false
                            listener?.onItemInvisible(holder, i)
                        }
                    }
                }
                // The range includes last; returning here ends the whole method.
                if (i != last) {
                    i++
                } else {
                    return
                }
            }
        }
    }

    class NoOpItemVisibilityListener : ItemVisibilityListener {
        override fun onItemVisible(holder: RecyclerView.ViewHolder, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61178).isSupported) {
                return
            }
            //ignore
        }

        override fun onItemInvisible(holder: RecyclerView.ViewHolder, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61177).isSupported) {
                return
            }
            //ignore
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
