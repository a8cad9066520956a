/*
 * Image-post view holder for search results. It reuses the follow feed image holder's binding and
 * then registers the bound item with AwemeMobTracker under the holder's event type.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mob.AwemeMobTracker
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.vh.FollowImageViewHolder

class SearchImageViewHolder(view: FollowFeedLayout, provider: ContainerStatusProvider, scrollStateManager: ScrollStateManager, diggAwemeListener: DiggAwemeListener) : FollowImageViewHolder(view, provider, scrollStateManager, diggAwemeListener) {
    override fun bindView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87171).isSupported) {
            return
        }
        // The parent binds first, so the tracker receives the item that getAweme returns after
        // binding.
        super.bindView()
        AwemeMobTracker.track(itemView, getAweme(), eventType)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
