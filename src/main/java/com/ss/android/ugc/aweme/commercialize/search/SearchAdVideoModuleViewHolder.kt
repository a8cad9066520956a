/*
 * Fits the mixed search video holder to ad cards. It binds a fixed set of modules, inflates the
 * head, content and follow-time stubs with their layouts, and hides the head. getItemRect reports
 * the item's on-screen bounds. The ad-style flag and the rect logic are final, so subclasses can
 * only extend the module binding and stub setup.
 */
package com.ss.android.ugc.aweme.commercialize.search

import android.graphics.Rect
import android.view.View
import android.view.ViewStub
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixVideoViewHolder
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

open class SearchAdVideoModuleViewHolder(
    itemView: FollowFeedLayout,
    provider: ContainerStatusProvider,
    scrollStateManager: ScrollStateManager,
    diggAwemeListener: DiggAwemeListener,
    searchRecomWordModel: SearchRecomWordModel
) : SearchMixVideoViewHolder(
    itemView,
    provider,
    scrollStateManager,
    diggAwemeListener,
    searchRecomWordModel
) {

    /**
     * Always false. It is final, so no subclass can change it.
     */
    final override fun getAdStyle(): Boolean {
        return false
    }

    /**
     * Does not call super. Only these five modules are bound, in this order.
     */
    override fun bindModules() {
        bindHead()
        bindContent()
        bindVideo()
        bindDescription()
        bindFollowTime()
    }

    override fun initStubs(root: View) {
        // The head is inflated but kept hidden for ads
        root.findViewById<ViewStub>(R.id.headStub).apply {
            layoutResource = R.layout.layout_feed_video_mix_search_head
        }.inflate().visibility = View.GONE
        // Inflated and passed to applyAlpha with 0f.
        root.findViewById<ViewStub>(R.id.contentStub).apply {
            layoutResource = R.layout.layout_feed_video_content
        }.inflate().apply {
            applyAlpha(this, 0f)
        }
        root.findViewById<ViewStub>(R.id.followTimeStub).apply {
            layoutResource = R.layout.layout_feed_video_time
        }.inflate().apply {
            // The follow-time view is passed 12f, unlike the 0f the content view gets.
            applyAlpha(this, 12f)
        }
    }

    /**
     * Reuses the shared mItemViewRect and mLocation, so each call overwrites the rect from the
     * previous call. For example, location (0, 300) with width 1080 and height 600 gives the rect
     * (0, 300, 1080, 900).
     */
    final override fun getItemRect(): Rect {
        val rect = mItemViewRect
        itemView.getLocationOnScreen(mLocation)
        rect.set(
            mLocation[0],
            mLocation[1],
            mLocation[0] + itemView.width,
            mLocation[1] + itemView.height
        )
        return rect
    }
}
