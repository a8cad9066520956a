/*
 * Presents a search result card for one hot spot whose items are videos: it feeds them to a lazily
 * built sub adapter and routes taps to the hot spot page. bindData must run first, because it
 * stores the SearchSpot and ad, gives the video list to the adapter and supplies the search result
 * id that r() reads for every log map and route. Item taps from the adapter return through
 * onItemClick, which caches the list, opens the hot spot page with a reveal animation from the
 * tapped view and reports the click. getParams and getExtraParams add the same three fields to the
 * parent's maps. Each non-trivial method first hands the call to PatchProxy and returns early when
 * it reports support.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.alading.AdapterClickHandler
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.SearchSpot
import com.ss.android.ugc.aweme.discover.alading.video.SearchVideoCardPresenter
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mob.AwemeMobTracker
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.AwemeListUtils
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.search.FeedAdDownloadHelper
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.search.model.SearchParam
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class HotSpotCardPresenter : SearchVideoCardPresenter, AdapterClickHandler {
    var ad : AdData?=null
    /**
     * Stays -1 until set from outside, and is logged as "rank" on item clicks.
     */
    var rank : Int =-1
        get() = field
        set(value) { field = value }

    /**
     * Set only by bindData; while it is null, openHotSpot opens nothing and r() gives "".
     */
    private var hotSpotData : SearchSpot ?=null

    /**
     * Built on first use through getHotSpotAdapter, so viewHolder, playerController and
     * recyclerView must be ready by then. This presenter is passed in two argument slots, and the
     * new adapter is bound to video data right away.
     */
    private val adapter : Lazy<SearchHotSpotWithVideoSubAdapter> = lazy{
        SearchHotSpotWithVideoSubAdapter(viewHolder.itemView.context,true,this,this,playerController.getStatusProvider(),playerController.getPlayObserver(),recyclerView,10)
            .apply { bindVideoData(this)
        }
    }

    constructor(viewHolder: SearchAladingCardViewHolder,
                containerStatusProvider: ContainerStatusProvider,
                videoObserver: PlayVideoObserver?)
            : super(viewHolder, containerStatusProvider, videoObserver)

    fun bindData(data : SearchSpot, ad : AdData?, itemMobParam : SearchParamBuilder){
        if(PatchProxy.proxy(arrayOf(data,ad,itemMobParam), this, changeQuickRedirect, false, 84138).isSupported)
            return
        // A spot without hotspotItems binds an empty list rather than null, so the !! below cannot
        // fail.
        awemeList = data.hotspotItems?:emptyList()
        bindData(super.awemeList!!,getHotSpotAdapter(),itemMobParam)
        viewHolder.titleView.text = ""
        viewHolder.textView.visibility = View.GONE
        this.ad = ad
        hotSpotData = data
        // Ad, id and log params go to the adapter before setAwemeList, so the items it builds see
        // the values from this bind.
        getHotSpotAdapter().adData = ad
        getHotSpotAdapter().searchResultId = r()
        getHotSpotAdapter().itemMobParam = itemMobParam
        getHotSpotAdapter().setAwemeList(super.awemeList!!)
    }

    override fun onItemClick(position: Int, view: View, aweme: Aweme, awemeList : List<Aweme>) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, view, aweme, awemeList), this, changeQuickRedirect, false, 84134).isSupported)
            return
        // The list is cached before navigating, so it is in place when the page opens.
        AwemeListUtils.cache(awemeList)
        openHotSpot(aweme.aid,view)
        // If getExtraParams returns null, apply is skipped and reportClick gets null. Example:
        // tapping the third item of a card at rank 1 logs aladdin_rank "2" and rank "1".
        MixFeedHelper.reportClick(searchParamBuilder, getExtraParams()?.apply {
            put("aladdin_words",aweme.desc)
            put("list_item_id",aweme.aid)
            put("aladdin_rank",position.toString())
            put("aladdin_button_type","click_video")
            put("rank",rank.toString())
        })

        AwemeMobTracker.trackClick(view,"general_search",aweme,searchParamBuilder.searchKeyword,rank,r(),aweme.aid)
    }

    /**
     * Opens without a keyword argument or tapped view, so no reveal animation is used.
     */
    fun openHotSpotDefault(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84133).isSupported)
            return
        openHotSpot()
    }

    private fun openHotSpot(keyword: String? = null, view: View? = null) {
        if (PatchProxy.proxy(arrayOf(keyword, view), this, changeQuickRedirect, false, 84130).isSupported)
            return
        // Nothing opens unless bindData supplied a spot that has a hotspot.
        val hotspot = hotSpotData?.hotspot ?: return
        val contextHash = viewHolder.itemView.context.hashCode()
        // The result id is set before the params are stored under the context hash, so the logged
        // params match the route.
        searchParamBuilder.setSearchResultId(r())
        SearchMobLogger.setMobParams(contextHash, searchParamBuilder)
        val searchId = SearchContextProvider.getInstance().getSearchId(3)
        SearchParam()
                .setKeyword(hotspot.word)
                .setRealSearchWord(hotspot.word)
                .setWordType(hotspot.wordType)
                .setSearchFrom(2)
                .setAd(hotspot.isAd)
                .setEnterFrom("general_search_aladdin")
                .setSearchResultId(r())
                .setSearchId(searchId)
                .let {
                    // The bundle is built from the SearchParam and the keyword argument, which is
                    // the aweme id on item clicks. hot_spot_sync_player is added only when a
                    // bundle comes back.
                    FeedAdDownloadHelper.hotSpotBundle(viewHolder.itemView.context, it, keyword)?.apply {
                        putBoolean("hot_spot_sync_player",true)
                    }
                }.run {
                    // open hotSpot
                    val option = view?.let { ActivityOptionsCompat.makeClipRevealAnimation(it,0,0,it.width,it.height) }
                    // The clip reveal covers the tapped view's full bounds. Without a view, option
                    // is null and no animation bundle is passed.
                    SmartRouter.buildRoute(viewHolder.itemView.context, "//hotspot")
                            .withParam(this)
                            .withBundleAnimation(option?.toBundle())
                            .open()

                    // Runs after the route is opened.
                    getCurrentPlayer()?.setUserVisible(true)
                }


    }

    /**
     * Adds list_result_type "video", token_type "trending_topic" and search_result_id to the
     * parent's map. A null parent map is returned as null.
     */
    override fun getParams(): MutableMap<String, String>? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84137)
        if (result.isSupported)
            return result.result as MutableMap<String, String>?
        return super.getParams()?.run {
            put("list_result_type", s())
            put("token_type", q())
            put("search_result_id", r())
            this
        }
    }

    /**
     * Adds the same three fields as getParams, this time to the parent's extra map.
     */
    override fun getExtraParams(): MutableMap<String, String>? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84136)
        if (result.isSupported)
            return result.result as MutableMap<String, String>?
        return super.getExtraParams()?.run {
            put("list_result_type", s())
            put("token_type", q())
            put("search_result_id", r())
            this
        }
    }




    /**
     * Only accessor of the lazy adapter, so the first call here creates and binds it.
     */
    private fun getHotSpotAdapter() : SearchHotSpotWithVideoSubAdapter{
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84129)
        if (result.isSupported)
            return result.result as SearchHotSpotWithVideoSubAdapter
        return adapter.value
    }

    /**
     * Search result id of the bound hot spot, or an empty string.
     */
    private fun r() = hotSpotData?.hotspot?.searchResultId?:""


    /**
     * q and s return fixed tag values used by both param maps.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect : ChangeQuickRedirect?=null

        @JvmStatic
        private fun q() = "trending_topic"

        @JvmStatic
        private fun s() = "video"
    }
}
