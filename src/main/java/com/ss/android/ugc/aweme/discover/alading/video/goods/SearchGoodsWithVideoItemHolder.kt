/*
 * Binds one search card that pairs a video with a product. The base SearchMultiVideoItemViewHolder
 * drives playback through the views found here, and its player supplies the Aweme and search
 * parameters that the getters return. Callers set awemeExtra and commodityData from outside, and
 * the event code reads them on each call, so a field still null gives null or empty values. On a
 * click, CardClickListener opens the goods detail route, logs click_product and
 * search_result_click with one shared map, then logs product_entrance_click. Each method first
 * asks PatchProxy and returns early when it reports support.
 */
package com.ss.android.ugc.aweme.discover.alading.video.goods

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.commerce.service.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.models.CommerceEventParams
import com.ss.android.ugc.aweme.discover.alading.video.PlayerViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoItemViewHolder
import com.ss.android.ugc.aweme.discover.commodity.PriceTextView
import com.ss.android.ugc.aweme.discover.mixfeed.player.SearchVideoView
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.discover.model.SearchCommodityAwemeExtra
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.widget.LinearGradientDraweeView
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.utils.ThrottleGate
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.EventLogUtils
import org.json.JSONObject

class SearchGoodsWithVideoItemHolder(
    itemView: View,
    mContainerStatusProvider: ContainerStatusProvider,
    scrollManager: ScrollStateManager,
    mPlayVideoObserver: PlayVideoObserver,
    cardCallback: PlayerViewHolder?,
    val parent: View
) : SearchMultiVideoItemViewHolder(
    itemView,
    mContainerStatusProvider,
    scrollManager,
    mPlayVideoObserver
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Views are looked up once, when the holder is built, and reused for every bind.
     */
    private val videoView = itemView.findViewById<SearchVideoView>(R.id.video_view)
    val videoCover = itemView.findViewById<LinearGradientDraweeView>(R.id.video_cover)
    internal val itemTitle: TextView = itemView.findViewById<DmtTextView>(R.id.item_title)
    internal val itemPrice = itemView.findViewById<PriceTextView>(R.id.item_price)
    internal val itemCover = itemView.findViewById<LinearGradientDraweeView>(R.id.item_cover)
    internal val itemBack = itemView.findViewById<View>(R.id.item_back)

    /**
     * Properties and init blocks run in declaration order, so videoView above is already set when
     * getVideoView() is called here; moving this block above it would hand the helper a null view.
     */
    init {
        // Forwards the player events of this card to the given callback.
        playStateListener = GoodsJumpHelper(player, getVideoView()).apply { this.cardCallback = cardCallback }
    }

    var isVisibleToUser: Boolean = false
    /**
     * Supplies productId and elasticTitle to the click and entrance events; it is set from outside
     * the holder.
     */
    internal var awemeExtra: SearchCommodityAwemeExtra? = null
    var mixFeedListener: EventParams? = null
    /**
     * Its docId becomes search_result_id, with "" when this is still null.
     */
    var commodityData: SearchMixCommodityData? = null

    /**
     * These overrides hand the base class this card's own cover and video views.
     */
    override fun getCoverView(): ImageView {
        return videoCover
    }

    override fun getVideoView(): SearchVideoView {
        return videoView
    }

    /**
     * Reads the player's searchInfo anew on each call, so the result is null whenever no player is
     * attached.
     */
    internal fun getSearchParams(): SearchParamBuilder? {
        val proxyResult = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            84077
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SearchParamBuilder?
        }
        return player?.searchInfo
    }

    /**
     * Reports the entrance click through the commerce service; with no Aweme, authorId, groupId,
     * followStatus and extraParams all stay null.
     */
    fun logProductEntranceEvent() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                84074
            ).isSupported
        ) {
            return
        }
        CommerceServiceProvider.getService()
            .logCommerceEvents(
                "product_entrance_click",
                CommerceEventParams().apply {
                    authorId = getAweme()?.authorUid
                    carrierType = "shopping_cart"
                    productId = awemeExtra?.productId
                    enterFrom = "general_search"
                    groupId = getAweme()?.aid
                    followStatus = getAweme()?.followStatus
                    searchMethod = "video_card"
                    extraParams =
                        getAweme()?.let { aweme -> EventLogUtils.buildLogExtra(aweme, "product_entrance_click", "general_search") }
                }
            )
    }

    /**
     * Goes through the player each time, so it is null while no player is attached, and every
     * caller must tolerate that.
     */
    fun getAweme(): Aweme? {
        val proxyResult = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            84081
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Aweme?
        }
        return player?.aweme
    }

    // Parameters shared by the click_product and search_result_click events.
    fun buildShoppingAladdinResultClickEvent(): Map<String, String>? {
        val proxyResult = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            84082
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as Map<String, String>?
        }
        // Missing docId and elasticTitle become "", while other lookups may pass null.
        // aladdin_rank is adapterPosition, which RecyclerView gives as -1 (NO_POSITION) when the
        // holder is not bound, so a card in the second slot logs 1.
        return EventBuilder.newBuilder()
            .appendParam("source_page", "general_search_card")
            .appendParam("search_id", getSearchParams()?.searchId)
            .appendParam("search_result_id", commodityData?.docId ?: "")
            .appendParam("is_aladdin", 1)
            .appendParam("token_type", "ec_scroll")
            .appendParam("list_result_type", "video")
            .appendParam("list_item_id", getAweme()?.aid)
            .appendParam("aladdin_words", awemeExtra?.elasticTitle ?: "")
            .appendParam("aladdin_rank", adapterPosition)
            .appendParam("aladdin_button_type", "click_cart")
            .appendParam("carrier_type", "shopping_cart")
            .appendParam("commodity_id", awemeExtra?.productId)
            .appendParam("enter_method", getSearchParams()?.enterMethod)
            .appendParam("log_pb", getSearchParams()?.logPbStr)
            .appendParam("search_keyword", getSearchParams()?.searchKeyword)
            .appendParam("rank", getSearchParams()?.rank)
            .eventMap
    }

    /**
     * Opens the product detail page for one card and logs the click events; its extra and
     * searchParams are fixed when the listener is built.
     */
    class CardClickListener(
        private val extra: SearchCommodityAwemeExtra,
        private val holder: SearchGoodsWithVideoItemHolder,
        private val searchParams: SearchParamBuilder?
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(
                    arrayOf(view),
                    this,
                    changeQuickRedirect,
                    false,
                    84072
                ).isSupported
            ) {
                return
            }
            // This call comes before the throttle check, so it sees every tap, including those
            // that are then dropped.
            ClickAgent.onClick(view)
            // A tap within the throttle interval stops here, so it neither opens a page nor logs
            // any product event.
            if (!ThrottleGate.isIntervalElapsed()) {
                return
            }
            // kol_id and target_uid both carry the author uid, or "" when there is no Aweme or
            // author. Uri.Builder encodes each value, so the JSON strings added below travel as
            // encoded query values.
            SmartRouter.buildRoute(
                holder.itemView.context,
                Uri.parse("sslocal://ec_goods_detail")
                    .buildUpon()
                    .appendQueryParameter(
                        "promotion_id",
                        extra.promotionId
                    )
                    .appendQueryParameter("item_id", holder.getAweme()?.aid)
                    .appendQueryParameter("kol_id", holder.getAweme()?.author?.uid ?: "")
                    .appendQueryParameter("target_uid", holder.getAweme()?.author?.uid ?: "")
                    .appendQueryParameter(
                        "source_page",
                        "general_search" + "_card"
                    )
                    .appendQueryParameter(
                        "product_id",
                        extra.productId
                    )
                    .appendQueryParameter("search_keyword", searchParams?.searchKeyword)
                    .appendQueryParameter("log_pb",
                        if (searchParams != null) searchParams.logPbStr else null
                    ).apply {
                        // Android's JSONObject.put removes the key for a null value, so search_id
                        // and sec_author_id are simply left out when they are unknown.
                        val entranceInfo = JSONObject().apply {
                            put("carrier_source", "search_result")
                            put("source_method", "ec_scroll")
                            put("search_method", "video_card")
                            put("search_id", searchParams?.searchId)
                            put("product_activity_type", "nonactivity")
                            put("EVENT_ORIGIN_FEATURE", "TEMAI")
                        }
                        // meta_params nests entrance_info as an object and is sent as one JSON
                        // string, for example
                        // {"entrance_info":{"carrier_source":"search_result",...}}.
                        val metaParams = JSONObject().apply {
                            put("entrance_info", entranceInfo)
                        }
                        val requestAdditions = JSONObject().apply {
                            put("enter_from", "general_search")
                            put("sec_author_id", holder.getAweme()?.author?.secUid)
                        }
                        appendQueryParameter(
                            "enter_method",
                            "ec_scroll"
                        )
                            .appendQueryParameter("carrier_type", "ec_scroll")
                            .appendQueryParameter("meta_params", metaParams.toString())
                            .appendQueryParameter(
                                "request_additions",
                                requestAdditions.toString()
                            )
                    }
                    .toString()
            )
                .open()
            // The map is built once, after the route opens, and passed to both events, so
            // click_product and search_result_click carry the same values.
            val resultClickParams = holder.buildShoppingAladdinResultClickEvent()
            EventLogger.logEvent(
                "click_product",
                resultClickParams
            )
            EventLogger.logEvent(
                "search_result_click",
                resultClickParams
            )
            // Logged last, after the two search events.
            holder.logProductEntranceEvent()
        }
    }
}
