/*
 * A challenge page row that hosts a vertical list of Lynx cards and tells each card when it
 * scrolls into or out of view. Construction runs in declaration order. The layout is inflated into
 * the root container, then the list is found and given a LynxBaseAdapter and a vertical
 * LinearLayoutManager, then an ItemVisibilityTracker is built over it. The tracker passes changes
 * to LynxItemHolder rows as onVisible and onInvisible. A posted block registers a scroll listener
 * on delegate so that each scroll reruns the check, and it also runs a first check itself.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.challenge.ui.viewholder.AbsChallengeViewHolder
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout
import com.ss.android.ugc.aweme.search.LynxItemHolder

class LynxPageHolder private constructor(
        itemView: View,
        rootView: ViewGroup = itemView as ViewGroup,
        showDivider: Boolean
) :
        AbsChallengeViewHolder(itemView) {

    val rootContainer: ViewGroup = rootView

    /**
     * This block must come before the recyclerView property, because findViewById there needs the
     * inflated layout.
     */
    init {
        LayoutInflater.from(itemView.context)
                .inflate(R.layout.layout_lynx_feed_in_challenge, rootContainer, true)
    }

    val recyclerView: RecyclerView = itemView.findViewById<RecyclerViewForLynx>(R.id.lynx_recyclerView)

    var adapter: LynxBaseAdapter = LynxBaseAdapter(recyclerView)

    val visibilityTracker: ItemVisibilityTracker

    init {
        recyclerView.adapter = adapter
        // Set before the tracker is built, since the tracker's default layoutManager argument
        // casts this value.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = RecyclerView.VERTICAL
        }
        ViewUtils.setVisible(showDivider, itemView.findViewById(R.id.divider_view))
        // create passes a fresh LinearLayout with no parent, so at this point rootView is the
        // container itself.
        val rootView = rootContainer.rootView
        // The tracker treats a 76dp band at the top of the screen as hidden; at density 2.0 that
        // band is about 152 px of screen Y.
        visibilityTracker = ItemVisibilityTracker(
                rootView = rootView as ViewGroup,
                recyclerView = recyclerView,
                topOffset = UnitUtils.dp2px(76.0)
        )
        visibilityTracker.listener = object : ItemVisibilityListener {
            override fun onItemVisible(holder: RecyclerView.ViewHolder, position: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61170).isSupported) {
                    return
                }
                if (holder is LynxItemHolder) {
                    holder.onVisible((holder as RecyclerView.ViewHolder).itemView)
                }
            }

            override fun onItemInvisible(holder: RecyclerView.ViewHolder, position: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61169).isSupported) {
                    return
                }
                if (holder is LynxItemHolder) {
                    holder.onInvisible((holder as RecyclerView.ViewHolder).itemView)
                }
            }
        }

        // Posting delays registration and the first check until the view is attached and the
        // message queue reaches this block.
        recyclerView.post {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61172).isSupported) {
                return@post
            }
            delegate.addScrollListener(object : ScrollableLayout.ScrollableLayoutListener {
                override fun onScrollPosition(current: Int, max: Int) {
                }

                override fun onScroll(dx: Float, dy: Float) {
                    if (PatchProxy.proxy(arrayOf<Any>(dx, dy), this, changeQuickRedirect, false, 61171).isSupported) {
                        return
                    }
                    visibilityTracker.notifyVisibilityChanges()
                }

                // Returns false; this listener only reacts to scroll events.
                override fun shouldIntercept(): Boolean {
                    return false
                }

            })
            visibilityTracker.notifyVisibilityChanges()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** A new card list item for a challenge page; showDivider shows the line above it. */
        @JvmStatic
        fun create(parent: ViewGroup, showDivider: Boolean): LynxPageHolder =
            LynxPageHolder(android.widget.LinearLayout(parent.context).apply { orientation = android.widget.LinearLayout.VERTICAL }, showDivider = showDivider)
    }

}
