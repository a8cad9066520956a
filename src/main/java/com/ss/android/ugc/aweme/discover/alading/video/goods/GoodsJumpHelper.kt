/*
 * Opens the video detail page for a goods search card and carries over the clip that is already
 * playing. onCallback checks that the player, the view, the commodity data, the video and the
 * search parameters are all set, and stops if any is missing. It then passes the player's video
 * player and share info to the FeedSharePlayInfoHelper singleton, and posts the commodity list on
 * the event bus. Finally it routes to the detail page and calls onCompleted.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.view.View
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.router.RouteBuilder
import com.ss.android.ugc.aweme.discover.alading.video.PlayerViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.discover.presenter.SearchMixPresenter
import com.ss.android.ugc.aweme.feed.helper.FeedSharePlayInfoHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The player and itemView are supplied at construction. The other fields must be assigned before
 * onCallback runs, or it does nothing.
 */
class GoodsJumpHelper(var player: FollowPlayer? = null,
                      var itemView: View? = null) : PlayerCallbacks.Callback2 {

    var commodityData: SearchMixCommodityData? = null
    var aweme : Aweme? = null
    var searchParams : SearchParamBuilder? = null
    var onCompleted: (() -> Unit)? = null
    var cardCallback: PlayerViewHolder? = null

    /**
     * Each null check below returns without any side effect. The exception is the share-info
     * check: setUserVisible has already run by the time that check is reached.
     */
    override fun onCallback() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84070).isSupported) {
            return
        }

        val p = player
        if (p == null || itemView == null) {
            return
        }
        // The player must have its own video bound as well as this helper's aweme. Only its
        // presence is checked, and it is not compared with the helper's aweme.
        p.aweme ?: return
        if (commodityData == null) {
            return
        }
        if (aweme == null) {
            return
        }

        if (searchParams == null) {
            return
        }
        cardCallback?.setUserVisible(true)
        val info = p.getShareInfo() ?: return
        // The player is paused before its video player is handed over, so the detail page picks up
        // playback instead of this card.
        p.isPaused = true
        FeedSharePlayInfoHelper.inst().videoPlayer = p.videoPlayer
        FeedSharePlayInfoHelper.inst().shareInfo = info
        FeedSharePlayInfoHelper.inst().isSharePlaying = true
        // The player's own reference is cleared after the handoff, leaving the instance reachable
        // through FeedSharePlayInfoHelper.
        player?.videoPlayer = null
        // The context hash acts as the key for the mob parameters. It stays 0 when there is no
        // context, and 0 skips the registration.
        var cardHash = 0
        if (itemView?.context != null) {
            cardHash = itemView!!.context.hashCode()
        }

        if (cardHash != 0 && searchParams != null) {
            SearchMobLogger.setMobParams(cardHash, searchParams!!)
        }
        // The current commodity list is posted with the search id, or with an empty id when none
        // is set.
        EventPoster.post(
            SearchMixPresenter(
                searchParams?.searchId ?: "",
                3
            ).also {
                it.setItems(commodityData?.commodityList)
            }
        )

        // The route path is built from the video's aid, and the search keyword and id are added as
        // query parameters.
        SmartRouter.buildRoute(
            itemView?.context,
            RouteBuilder.create("aweme://aweme/detail/${aweme?.aid}")
                .addParam("refer", "general_search")
                .addParam("video_from", "from_search_commodity")
                .addParam("page_type", 9)
                .addParam("search_keyword", searchParams?.searchKeyword)
                .addParam("search_id", searchParams?.searchId)
                .build()
        ).open()
        onCompleted?.invoke()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
