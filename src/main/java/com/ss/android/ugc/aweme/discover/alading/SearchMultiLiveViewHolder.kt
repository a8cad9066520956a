/*
 * Shows live rooms from the general search results as a two-column grid card, with a "more" entry
 * that switches to the live tab. The holder builds a LiveCardListAdapter with itself as the
 * LiveCardClickListener, so card events come back here. A tap reaches onItemClick, which opens the
 * live detail page and logs a click. A shown card reaches onItemShow, which logs a show event and
 * then the live-show and cover-info events. The rank, keyword and searchId fields are set from
 * outside, and rank goes into each click and show log.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AppLandPageTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.ui.episode.GridSpacingItemDecoration
import com.ss.android.ugc.aweme.discover.ui.live.LiveListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONException
import org.json.JSONObject

/**
 * 综搜中的直播卡片，两列网格展示
 */
class SearchMultiLiveViewHolder private constructor(view: View, context: Context) : AbsSearchViewHolder(view), LiveCardClickListener {
    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /** The grid card of the general results: its rooms in two columns and its "more". */
        @JvmStatic
        fun create(parent: ViewGroup): SearchMultiLiveViewHolder = SearchMultiLiveViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_multi_live, parent, false), parent.context)
    }

    /**
     * Assigned in init with this holder as its listener; a click posts its awemeList inside a
     * LiveListModel.
     */
    lateinit var liveCardAdapter: LiveCardListAdapter
    @JvmField
    var checkMoreView: ViewGroup? = null

    //综搜的aweme列表
    @JvmField
    var awemeList: List<Aweme>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built from GridDecorationFactory with 2 spans and 8dp spacing. The delegate exists before
     * init runs because this declaration comes earlier, and init is the first to read it.
     */
    private val gridDecoration: GridSpacingItemDecoration by lazy(GridDecorationFactory(context))
    /**
     * The card's position among the search results, sent as rank in the click and show logs; it
     * stays 0 unless set.
     */
    @JvmField
    var rank: Int = 0
    @JvmField
    var keyword: String = ""
    @JvmField
    var searchId: String = ""

    /**
     * The adapter is created before it is attached to the list. check_more must be in the layout
     * because of the !! below, while arrow_check_more may be missing.
     */
    init {
        liveCardAdapter = LiveCardListAdapter(view.context, this)
        checkMoreView = view.findViewById(R.id.check_more)
        checkMoreView!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // A supported result from the patch redirect ends the handler; otherwise the click
                // goes to ClickAgent and then to onMoreClick.
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 83850)!!.isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                onMoreClick()
            }
        })
        // The arrow leads to the same onMoreClick as the check_more text.
        view.findViewById<View>(R.id.arrow_check_more)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 83851)!!.isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                onMoreClick()
            }
        })
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView!!.adapter = liveCardAdapter
        // Two columns, matching the two spans of the grid decoration.
        recyclerView!!.layoutManager = GridLayoutManager(context, 2)
        recyclerView!!.addItemDecoration(gridDecoration)
    }

    override fun onItemClick(position: Int, view: View, aweme: Aweme) {
        // As in the other handlers here, a supported result from the patch redirect ends the call
        // before any of the body runs.
        if (PatchProxy.proxy(arrayOf(position, view, aweme), this, patchRedirect, false, 83858)!!.isSupported) {
            return
        }
        // Publishes the adapter's whole list first, then puts the search context in the bundle and
        // opens the live detail page for this aweme.
        EventPoster.post(LiveListModel(liveCardAdapter.awemeList))
        val bundle = Bundle()
        bundle.putString("id", aweme.getAid())
        bundle.putString("refer", "general_search")
        bundle.putString("video_from", "from_search_mix_live")
        bundle.putString("search_keyword", getSearchParam().keyword)
        bundle.putInt("page_type", 9)
        bundle.putInt("profile_enterprise_type", aweme.getEnterpriseType())
        bundle.putString("search_id", SearchContextProvider.getSearchId(3))
        bundle.putInt("search_result_level", 1)
        bundle.putString("search_type", ISearchContext.SearchType.getName(3))

        val appLandPageTracker = AppLandPageTracker.getLiveRouter()

        // getContext() must be an Activity here, or the cast throws ClassCastException.
        appLandPageTracker.openLiveDetail(getContext() as Activity, bundle, view)
        val map = getClickMobParams()

        // When there are no click params, nothing is added and logClickEvent still receives null.
        if (map != null) {
            map.put("aladdin_button_type", "click_info")
            // An aweme that is live right now gets live_ing; any other aweme gets live_video.
            val tokenType = if (aweme.isLive()) "live_ing" else "live_video"
            map.put("token_type", tokenType)
            map.put("rank", rank.toString())
            map.put("is_aladdin", "0")
            val mobParams = map
            val groupId = aweme.getGroupId()
            mobParams.put("search_result_id", groupId)
            map.put("item_rank", position.toString())
            // Without room data the safe call gives null, and toString() then puts the text
            // "null".
            map.put("live_id", aweme.getNewLiveRoomData()?.id.toString())
        }
        logClickEvent(map)
    }

    /**
     * Logs the generic show event first, then the live show event (live awemes only) and the
     * cover-info event, in that order.
     */
    override fun onItemShow(position: Int, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(position, aweme), this, patchRedirect, false, 83859)!!.isSupported) {
            return
        }
        val map = getShowMobParams()
        if (map != null) {
            val tokenType = if (aweme.isLive()) "live_ing" else "live_video"
            map.put("token_type", tokenType)
            map.put("rank", rank.toString())
            map.put("is_aladdin", "0")
            map.put("search_result_id", aweme.getGroupId())
            map.put("item_rank", position.toString())
            map.put("live_id", aweme.getNewLiveRoomData()?.id.toString())
        }
        logShowEvent(map)
        onLiveShow(position, aweme)
        onItemCardShow(position, aweme)
    }

    private fun onLiveShow(position: Int, aweme: Aweme) {
        // The patch check and the not-live check share one early return, so livesdk_live_show is
        // logged only for awemes that are live.
        if (PatchProxy.proxy(arrayOf<Any>(position, aweme), this, patchRedirect, false, 83862)!!.isSupported || !aweme.isLive()) {
            return
        }
        EventLogger.logEvent("livesdk_live_show", EventBuilder.newBuilder().appendParam("enter_from_merge", "general_search").appendParam("enter_method", "live_cover").appendParam("anchor_id", aweme.getNewLiveRoomData()?.owner?.uid).appendParam("room_id", aweme.getNewLiveRoomData()?.id).appendParam("account_type", "click").appendParam("request_id", aweme.getRequestId()).appendParam("search_id", getSearchParam().searchId).appendParam("search_type", "general").params)
    }

    /**
     * Logs livesdk_live_cover_info for every shown card, live or not; a null aweme or missing room
     * data leaves the ids null.
     */
    private fun onItemCardShow(position: Int, aweme: Aweme?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, aweme), this, patchRedirect, false, 83854)!!.isSupported) {
            return
        }
        val upStreamRoomStruct = aweme?.getNewLiveRoomData()
        val basicInfo = JSONObject()
        try {
            // Challenge info wins when a challenge with a name is present. A challenge with an
            // empty name falls back to content_tag. JSONObject.put with a null value removes the
            // key, so a missing tag is simply absent.
            if (upStreamRoomStruct?.challenge == null || upStreamRoomStruct?.challenge?.challengeName.isNullOrEmpty()) {
                basicInfo.put("content_tag", upStreamRoomStruct?.contentTag)
            } else {
                basicInfo.put("challenge_info", upStreamRoomStruct?.challenge)
            }
            // user_count is added only when there is no operation label.
            if (upStreamRoomStruct?.operationLabel == null) {
                basicInfo.put("user_count", upStreamRoomStruct?.user_count)
            }
        } catch (e: JSONException) {

        }

        // basicInfo is sent as its JSON text, even if a put threw partway through and left it
        // partly filled.
        val put = EventBuilder.newBuilder().appendParam("enter_from_merge", "search_result").appendParam("enter_method", "live_cover").appendParam("anchor_id", upStreamRoomStruct?.owner?.uid).appendParam("room_id", upStreamRoomStruct?.id).appendParam("account_type", "click").appendParam("request_id", aweme?.getRequestId()).appendParam("basic_info", basicInfo.toString())
        // Uses the same test as user_count: an operation label gives sub_info from its image type,
        // otherwise main_info comes from the content label's image type.
        if (upStreamRoomStruct?.operationLabel != null) {
            put.appendParam("sub_info", upStreamRoomStruct?.operationLabel?.imageType)
        } else {
            put.appendParam("main_info", upStreamRoomStruct?.contentLabel?.imageType)
        }
        EventLogger.logEvent("livesdk_live_cover_info", put.params)
    }

    /**
     * Shared by the check_more and arrow click handlers: logs check_more_result for the live
     * search type, then posts a LiveMoreEvent over EventBus2 carrying the live tab index.
     */
    fun onMoreClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 83856)!!.isSupported) {
            return
        }
        EventLogger.onEvent(MobClick.obtain().setEventName("check_more_result").setLabelName("general_search").setJsonObject(EventParamsBuilder.newBuilder().addParam("search_type", "live").build()))
        EventBus2.post(LiveMoreEvent(SearchTabList.LIVE_INDEX))
    }
}
