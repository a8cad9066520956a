/*
 * Presents a hot spot inside a search card: a trending topic or, when isStardom is true, a user's
 * hot spot. bindHotSpot and bindSearchUser store the hot spot (and user) that later calls read,
 * then pass the item list to the base bindData. Opening the hot spot page builds a SearchParam
 * from the stored hot spot and launches it. Card clicks and video clicks also send tracking
 * through MixFeedHelper, AwemeMobTracker and a FeedEnterEvent. Token type, result id, list result
 * type and rank all depend on isStardom, and the track and click maps are extended with the first
 * three.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mixfeed.ui.HotSpotEmphaSizeStyle
import com.ss.android.ugc.aweme.discover.mob.AwemeMobTracker
import com.ss.android.ugc.aweme.discover.mob.FeedEnterEvent
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.discover.widget.EmphasisImageSpan
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.AwemeListUtils
import com.ss.android.ugc.aweme.feed.utils.HotSpotIconHelper
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.search.SearchLauncher
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.search.model.SearchParam
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import java.util.HashMap

/**
 * The constructor defaults isStardom to false, while create in the companion defaults it to true.
 */
class HotSpotCardPresenter(viewHolder: SearchAladingCardViewHolder, private val isStardom: Boolean = false) : AladingBasePresenter(viewHolder), AladingCard {

    /**
     * Set by both bind methods; while it is null, openHotSpotPage returns without launching and
     * the stardom title is empty.
     */
    private var hotSpotData: SearchSpot? = null

    /**
     * Set only by bindSearchUser; in stardom mode it supplies the result id (the user's uid) and
     * the rank.
     */
    private var searchUser: SearchUser? = null
    /**
     * Rank used only when isStardom is false; it stays -1 unless a caller assigns it.
     */
    @JvmField
    var rank: Int = -1

    /**
     * enterFrom goes to the launcher unchanged, while the SearchParam always uses enter-from
     * general_search_aladdin, search-from 2 and the context provider's search id for 3.
     */
    private fun openHotSpotPage(enterFrom: String? = null) {
        if (PatchProxy.proxy(arrayOf(enterFrom), this, changeQuickRedirect, false, 83819).isSupported) return

        val hotSpot = hotSpotData?.hotspot ?: return
        val set = SearchParam().setKeyword(hotSpot.word)
                .setRealSearchWord(hotSpot.word)
                .setWordType(hotSpot.wordType)
                .setSearchFrom(2)
                .setAd(hotSpot.isAd)
                .setEnterFrom("general_search_aladdin")
                .setSearchResultId(getSearchResultId())
                .setSearchId(SearchContextProvider.getInstance().getSearchId(3))
        SearchLauncher.launchHotSpot(viewHolder.itemView.context, set, enterFrom)
    }

    override fun hasHotSpot(user: SearchUser?): Boolean {
        return user?.hotSpot != null
    }

    override fun bindAwemeItem(position: Int, view: View, aweme: Aweme, awemeList: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf(position, view, aweme, awemeList), this, changeQuickRedirect, false, 83810).isSupported) return

        AwemeListUtils.cache(awemeList)

        openHotSpotPage(aweme.aid)
        // For example, position 2 gives aladdin_rank "2"; if getClickParams returns null,
        // reportShow receives null.
        val map = getClickParams()
        if (map != null) {
            map["aladdin_words"] = aweme.desc
            map["list_item_id"] = aweme.aid
            map["aladdin_rank"] = position.toString()
            map["aladdin_button_type"] = "click_video"
            map["rank"] = getRank().toString()
        }
        reportShow(map)
        AwemeMobTracker.trackClick(view, "general_search", aweme, searchParamBuilder.searchKeyword, getRank(), getSearchResultId(), aweme.aid)
        // The current search params are stored under the context's hash code.
        SearchMobLogger.instance.setMobParams(viewHolder.itemView.context.hashCode(), this.searchParamBuilder)

    }

    /**
     * A null item list binds as empty; the hot spot is stored first so it is already in place when
     * bindData runs.
     */
    fun bindHotSpot(spot: SearchSpot, adData: AdData?, itemMobParam: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf(spot, adData, itemMobParam), this, changeQuickRedirect, false, 83824).isSupported) return

        hotSpotData = spot
        bindData(spot.hotspotItems ?: emptyList(), adData, itemMobParam)
    }

    /**
     * Unlike bindHotSpot, this also records the user and installs the clickView handler. A null
     * user binds an empty list and leaves hotSpotData null, so a later click launches nothing but
     * still reports.
     */
    override fun bindSearchUser(user: SearchUser?, adData: AdData?, itemMobParam: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf(user, adData, itemMobParam), this, changeQuickRedirect, false, 83815).isSupported) return

        hotSpotData = user?.hotSpot
        searchUser = user
        bindData(user?.hotSpot?.hotspotItems ?: emptyList(), adData, itemMobParam)
        viewHolder.clickView.setOnClickListener { view ->
            ClickAgent.onClick(view)
            openHotSpotPage()
            val param = searchParamBuilder
            val map = HashMap<String, String>()
            map["rank"] = getRank().toString()
            map["aladdin_button_type"] = "click_trending_topic"
            map["token_type"] = getTokenType()
            map["search_result_id"] = getSearchResultId()
            MixFeedHelper.reportClick(param, map)
            val searchId = SearchContextProvider.getInstance().getSearchId(3)
            var event = FeedEnterEvent().setEnterFrom("general_search")
            // log_pb is looked up with the same search id that openHotSpotPage uses for the
            // launched page.
            event.logPb = LogPbManager.getInstance().toLogPbString(LogPbManager.getInstance().getLogPb(searchId))
            val cardRank = getRank()
            // Setting the rank has its own proxy check; when it is handled, the returned event
            // replaces the local one before the keyword and result id are set.
            val rankResult = PatchProxy.proxy(arrayOf(cardRank), event, FeedEnterEvent.changeQuickRedirect, false, 87919)
            if (rankResult.isSupported) {
                event = rankResult.result as FeedEnterEvent
            } else {
                event.rank = cardRank.toString()
            }
            event.searchKeyword = searchParamBuilder.searchKeyword
            event.searchResultId = getSearchResultId()
            event.post()
        }
    }

    /**
     * Only stardom mode builds a title; trending-topic mode returns an empty string.
     */
    override fun getHotSpotTitle(): CharSequence {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83823)
        if (proxyResult.isSupported) return proxyResult.result as CharSequence

        if (isStardom) {
            val hotInfo = hotSpotData?.hotspot
            val titleResult = PatchProxy.proxy(arrayOf(hotInfo), this, changeQuickRedirect, false, 83808)
            if (titleResult.isSupported) return titleResult.result as CharSequence

            if (hotInfo == null) return ""
            val context = viewHolder.itemView.context
            // The default icon is kept unless the emphasize-style experiment value is non-zero and
            // the level is from 1 to 10. In that case the helper's icon for level - 1 is used, so
            // level 3 uses index 2.
            var drawable = ContextCompat.getDrawable(context, R.drawable.al_tm_6)
            if (ABTestManager.getInstance().getIntValue(HotSpotEmphaSizeStyle::class.java, true, "hot_spot_emphasize_style", 31744, 0) != 0) {
                drawable = if (1 <= hotInfo.level && 10 >= hotInfo.level) {
                    HotSpotIconHelper.getIconDrawable(context.resources, hotInfo.level - 1)
                } else {
                    drawable
                }
            }
            // If no drawable could be loaded, the title is empty rather than text without an icon.
            if (drawable == null) return ""


            val content = context.getString(R.string.st_6, hotInfo.word)
            val hotSizeString = "  " + NumberFormatter.format(hotInfo.hotValue) + "热度"
            // iconWidth is computed once, as 53dp in pixels, and kept for later calls.
            if (iconWidth == 0) {
                iconWidth = UIUtils.dip2Px(context, 53f).toInt()
            }
            // The word gets whatever width remains after the icon and the heat text; for example,
            // a 1080 px screen, a 159 px icon and 200 px of heat text leave 721 px before
            // ellipsizing.
            val maxWidth = screenWidth - iconWidth - viewHolder.clickView.paint.measureText(hotSizeString)
            val finalContent = TextUtils.ellipsize(content, viewHolder.clickView.paint, maxWidth, TextUtils.TruncateAt.END)
            val result = SpannableStringBuilder()
            // The leading "H" is a single placeholder character that the image span over indices 0
            // to 1 draws as the icon.
            result.append("H")
                    .append(finalContent)
                    .append(hotSizeString)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            result.setSpan(EmphasisImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, 4),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The colour covers only the ellipsized word, from index 1 to its length plus 1, so
            // the heat text keeps the default colour.
            result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_00d8d3)),
                    1,
                    finalContent.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return result
        }
        return ""
    }

    private var iconWidth: Int = 0
    /**
     * Screen width is read from the item's context on first use and cached after that.
     */
    private val lazyScreenWidth: Lazy<Int> = lazy { UIUtils.getScreenWidth(viewHolder.itemView.context) }

    private val screenWidth: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83811)
            if (proxyResult.isSupported) return proxyResult.result as Int

            return lazyScreenWidth.value
        }

    /** A tap on the card that holds this one opens the hot spot's page. */
    fun onCardClick() = openHotSpotPage()

    override fun onUnbind() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83809).isSupported) return
        openHotSpotPage()
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun isCardVisible(): Boolean {
        return true
    }

    /**
     * Both map builders return null when the base returns null; otherwise put overwrites any base
     * values for list result type, token type and result id.
     */
    override fun getTrackParams(): MutableMap<String, String>? {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83813)
        if (proxyResult.isSupported) return proxyResult.result as MutableMap<String, String>?

        val result = super.getTrackParams()?.apply {
            put("list_result_type", getListResultType())
            put("token_type", getTokenType())
            put("search_result_id", getSearchResultId())
        }
        return result
    }

    override fun getClickParams(): MutableMap<String, String>? {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83812)
        if (proxyResult.isSupported) return proxyResult.result as MutableMap<String, String>?
        val result = super.getClickParams()
                ?.apply {
                    put("list_result_type", getListResultType())
                    put("token_type", getTokenType())
                    put("search_result_id", getSearchResultId())
                }
        return result
    }

    override fun getTokenType(): String {
        return if (isStardom) {
            "stardom"
        } else {
            "trending_topic"
        }
    }

    override fun getSearchResultId(): String {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83820)
        if (proxyResult.isSupported) return proxyResult.result as String

        // Stardom mode uses the user's uid, otherwise the hot spot's own result id; if either is
        // missing, the result is an empty string.
        return if (isStardom) {
            searchUser?.user?.uid
        } else {
            hotSpotData?.hotspot?.searchResultId
        } ?: ""
    }

    override fun getListResultType(): String {
        // Stardom mode reports trending_topic here while getTokenType reports stardom; the other
        // mode reports video.
        return if (isStardom) {
            "trending_topic"
        } else {
            "video"
        }

    }

    /**
     * Stardom mode takes the rank from the bound user, defaulting to 0, and ignores the rank
     * field.
     */
    override fun getRank(): Int {
        return if (isStardom) {
            (searchUser?.rank ?: 0)
        } else rank
    }

    companion object {

        /**
         * Each call wraps itemView in a new SearchAladingCardViewHolder, so presenters created for
         * the same view do not share a holder.
         */
        fun create(itemView: View, isStardom: Boolean = true): HotSpotCardPresenter {
            val proxyResult = PatchProxy.proxy(arrayOf(itemView, isStardom), this, changeQuickRedirect, false, 83804)
            if (proxyResult.isSupported) return proxyResult.result as HotSpotCardPresenter

            val viewHolder = SearchAladingCardViewHolder(itemView)
            return HotSpotCardPresenter(viewHolder, isStardom)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
