/*
 * Keeps a search card for a feed item built on a FollowFeedLayout. On a tap, it opens the card's
 * schema URL through the web view route and reports a click event. Screen height, screen width and
 * a 16 dp pixel size come from small function classes handed to lazy, so each is computed from the
 * item view's context on first read and then cached. The nested click listener and the delayed
 * runnable reach back into the holder for searchCard and sendEvent. Each nested class first asks
 * PatchProxy and uses its result when a redirect is supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.net.Uri
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.utils.click.ClickFilter
import com.ss.android.ugc.aweme.search.SearchCard

class SearchVideoCollectionViewHolder(itemView: FollowFeedLayout) {

    /**
     * Read by the click listener at tap time; while it is null, a tap still reports the event but
     * opens no page.
     */
    var searchCard: SearchCard? = null

    private val screenHeight by lazy(ScreenHeight(itemView))
    private val screenWidth by lazy(ScreenWidth(itemView))
    private val sixteenDp by lazy(SixteenDp(itemView))

    @JvmName("sendEvent")
    protected fun sendEvent(isDelay: Boolean = false, enterFrom: String = "") {
    }

    private class CardClickListener(hold: SearchVideoCollectionViewHolder) : View.OnClickListener {
        @JvmField
        val holder = hold
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 87633).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            v?.let {
                // A null view skips everything after the click agent, and a fast repeat tap
                // returns before both the routing and the event.
                if (ClickFilter.isFastClick(v)) {
                    return
                }
                holder.searchCard?.getSchemaUrl()?.let {
                    // The schema URL is parsed into a Uri and passed to the //webview route, which
                    // is opened with the tapped view's context.
                    SmartRouter.buildRoute(v.context, "//webview").withParam(Uri.parse(it)).open()
                }
                // Sent whether or not a schema URL was present.
                holder.sendEvent(true, "click_mark_point");
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ScreenWidth(itemView: FollowFeedLayout) : () -> Int {
        @JvmField
        val itemView = itemView

        override fun invoke(): Int {
            val patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87631)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Int
            }
            return UIUtils.getScreenWidth(itemView.context)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class SixteenDp(itemView: FollowFeedLayout) : () -> Float {
        @JvmField
        val itemView = itemView

        override fun invoke(): Float {
            val patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87632)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Float
            }
            // 16 dp expressed in pixels for the item view's display density.
            return UIUtils.dip2Px(itemView.context, 16f)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

   private class ScreenHeight(itemView: FollowFeedLayout) :() -> Int {
       @JvmField
       val itemView = itemView

       override fun invoke(): Int {
            val patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87630)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Int
            }
            return UIUtils.getScreenHeight(itemView.context)
       }

       companion object {
           @JvmField
           var changeQuickRedirect: ChangeQuickRedirect? = null
       }
    }

    private class DelayedRefresh(holder: SearchVideoCollectionViewHolder) : Runnable {
        @JvmField
        val holder = holder

        override fun run() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87627).isSupported) {
                return
            }
            // Uses the defaults, false and an empty enterFrom, unlike the tap path.
            holder.sendEvent()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


}
