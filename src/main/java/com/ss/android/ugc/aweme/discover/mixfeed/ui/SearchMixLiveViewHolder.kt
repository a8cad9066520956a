/*
 * Binds a live-stream card in the search mix feed on top of SearchLiveVideoPlayBox. inflateStubs
 * fills the head, description and content stubs, and bindViews points the inherited view fields at
 * this layout's ids. bindCommodity inflates a product card the first time it is needed and reuses
 * it afterwards, and hasSearchLive decides whether that card is shown. Clicks go through
 * onButtonClick, which logs the click before openLiveRoom builds the router extras. Play and
 * duration events are logged on EventLogger's executor, while card-show and click events go
 * through MixFeedHelper. Most overrides first defer to PatchProxy and return early when a patch
 * handles the call.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AppLandPageTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteRoundImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchLiveVideoPlayBox
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.search.performance.PerformanceLayoutInflater
import java.util.concurrent.Callable

class SearchMixLiveViewHolder(view: FollowFeedLayout, provider: ContainerStatusProvider, scrollStateManager: ScrollStateManager, diggAwemeListener: DiggAwemeListener, searchRecomWordModel: SearchRecomWordModel) : SearchLiveVideoPlayBox(view, provider, scrollStateManager, diggAwemeListener, searchRecomWordModel) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until bindCommodity first inflates the commodity stub. After that the same view
     * is kept, and only its visibility and contents change from item to item.
     */
    private var commodityView: View? = null

    override fun openLiveRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86915).isSupported) {
            return
        }
        // The live event is posted before the room opens. The bundle then carries the item id, the
        // keyword, id and type from getSearchParam, and fixed tags that mark this card as the
        // source.
        EventPoster.post(getLiveEvent())
        val bundle = Bundle()
        bundle.putString("id", currentAweme.aid)
        bundle.putString("refer", "general_search")
        bundle.putString("video_from", "from_search_mix")
        bundle.putString("search_keyword", getSearchParam().searchKeyword)
        bundle.putString("live_enter_method", "live_cell")
        bundle.putInt("page_type", 9)
        bundle.putInt("profile_enterprise_type", currentAweme.enterpriseType)
        bundle.putString("search_id", getSearchParam().searchId)
        bundle.putInt("search_result_level", 1)
        bundle.putString("search_type", getSearchParam().searchType)
        // getItemContext is cast to Activity, so the cast throws if the holder's context is not an
        // Activity. mLiveContainer is handed to the router together with the extras.
        AppLandPageTracker.getLiveRouter().enterLiveRoom(getItemContext() as Activity, bundle, mLiveContainer)
    }

    override fun inflateStubs(root: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(root), this, patchRedirect, false, 86907).isSupported) {
            return
        }
        // All three stubs share one PerformanceLayoutInflater, which is set on each stub before it
        // inflates.
        val layoutInflater = PerformanceLayoutInflater(root.context)
        val headStub: ViewStub = root.findViewById(R.id.search_live_head_stub)
        headStub.layoutInflater = layoutInflater
        headStub.layoutResource = R.layout.layout_search_live_head
        // The stubs are inflated at once, in head, description, content order. Each inflated view
        // gets a top margin through setTopMargin: 4 for the head and 12 for the other two.
        setTopMargin(headStub.inflate(), 4f)
        val descStub: ViewStub = root.findViewById(R.id.search_live_desc_stub)
        descStub.layoutInflater = layoutInflater
        descStub.layoutResource = R.layout.layout_search_live_desc
        setTopMargin(descStub.inflate(), 12f)
        val contentStub: ViewStub = root.findViewById(R.id.search_live_content_stub)
        contentStub.layoutInflater = layoutInflater
        contentStub.layoutResource = R.layout.layout_search_live_content
        setTopMargin(contentStub.inflate(), 12f)
    }

    override fun bindAweme(aweme: Aweme, listener: FeedItemListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(aweme, listener), this, patchRedirect, false, 86909).isSupported) {
            return
        }
        super.bindAweme(aweme, listener)
    }

    override fun reportLivePlay(room: LiveRoomStruct?) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, patchRedirect, false, 86908).isSupported) {
            return
        }
        // The search params, adapter position and current aweme are read here on the calling
        // thread and captured. The background task therefore logs the values as of this call, even
        // if the holder is rebound before the task runs.
        val sSBuilder = ImpressionTracker.findSearchParam(itemView)
        val rank = getAdapterPosition()
        val awemeForSearch = currentAweme
        // Task.call runs the event building and logging on EventLogger's log executor rather than
        // on the caller's thread.
        Task.call(object : Callable<Any> {
            override fun call() {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86903).isSupported) {
                    EventLogger.logEvent("search_live_play", EventBuilder.newBuilder()
                            .appendParam("enter_from", "general_search")
                            .appendParam("search_id", sSBuilder.searchId)
                            .appendParam("search_keyword", sSBuilder.searchKeyword)
                            .appendParam("log_pb", sSBuilder.logPbStr)
                            .appendParam("impr_id", sSBuilder.implId)
                            .appendParam("anchor_id", this@SearchMixLiveViewHolder.getAnchorId(room))
                            .appendParam("live_id", getLiveId(room))
                            .appendParam("search_result_id", awemeForSearch?.groupId)
                            .appendParam("rank", rank.toString())
                            .appendParam("search_type", "general")
                            .params)
                }
            }
        }, EventLogger.getLogExecutor())
    }

    override fun reportLiveDuration(room: LiveRoomStruct?, liveDuration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, liveDuration), this, patchRedirect, false, 86906).isSupported) {
            return
        }
        // Uses the same capture-then-log pattern as reportLivePlay. The event also carries the
        // duration as text, so 3500 is logged as "3500".
        val sSBuilder = ImpressionTracker.findSearchParam(itemView)
        val rank = getAdapterPosition()
        val awemeForSearch = currentAweme
        Task.call(object : Callable<Any> {
            override fun call() {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86904).isSupported) {
                    EventLogger.logEvent("search_live_duration", EventBuilder.newBuilder().appendParam("enter_from", "general_search").appendParam("search_id", sSBuilder.searchId).appendParam("search_keyword", sSBuilder.searchKeyword).appendParam("log_pb", sSBuilder.logPbStr).appendParam("impr_id", sSBuilder.implId).appendParam("anchor_id", getAnchorId(room)).appendParam("live_id", getLiveId(room)).appendParam("search_result_id", awemeForSearch?.groupId).appendParam("rank", rank.toString()).appendParam("duration", liveDuration.toString()).appendParam("search_type", "general").params)
                }
            }
        }, EventLogger.getLogExecutor())
    }

    public override fun bindViews(view: FollowFeedLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 86916).isSupported) {
            return
        }
        // The base class binds its views first. The shared fields are then reassigned to this
        // layout's search_live ids, and a null view leaves every one of them null.
        super.bindViews(view)
        mHeaderView = view?.findViewById(R.id.search_live_header)
        mVideoLayout = view?.findViewById(R.id.search_live_video_layout)
        mAvatarView = view?.findViewById(R.id.search_live_anchor_avatar)
        mAvatarLiveAnim = view?.findViewById(R.id.search_live_avatar_anim)
        mLiveAvatarView = view?.findViewById(R.id.search_live_avatar_live)
        mLiveCircleView = view?.findViewById(R.id.search_live_avatar_circle)
        mNameView = view?.findViewById(R.id.search_live_name)
        mDescView = view?.findViewById(R.id.search_live_desc)
        mFollowBtn = view?.findViewById(R.id.search_live_follow)
        mBottomView = view?.findViewById(R.id.search_live_bottom)
    }

    override fun reportCardShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86913).isSupported) {
            return
        }
        // rank is the adapter position as text, and search_result_id falls back to an empty
        // string. live_id becomes the string "null" when there is no room data. ec_card_status is
        // "1" only when hasSearchLive finds a searchLiveStruct.
        val info=mutableMapOf<String,String>("token_type" to "live_ing", "rank" to "$adapterPosition", "is_aladdin" to "0", "search_result_id" to (mAweme?.groupId ?: ""), "live_id" to (mAweme?.newLiveRoomData?.id).toString(), "ec_card_status" to if (hasSearchLive()) "1" else "0")
        MixFeedHelper.logCardShow(ImpressionTracker.findSearchParam(itemView), info)
        // Each card-show report that is not patched also reports a live show.
        reportLiveShow()
    }

    override fun isAutoPlayEnabled(): Boolean {
        // Turns auto play off for this card, whatever the base class would return.
        return false
    }

    override fun bindDesc() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86917).isSupported) {
            return
        }
        super.bindDesc()
        // Forced visible after the base binding, so the description shows even if that binding hid
        // it.
        mDescView.visibility = View.VISIBLE
    }

    override fun hasSearchLive(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86914)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val aweme = currentAweme
        // Returns false when there is no current aweme or it has no searchExtraStruct. Otherwise
        // it returns true exactly when searchLiveStruct is set.
        val searchExtraStruct = aweme?.searchExtraStruct ?: return false
        return if (searchExtraStruct.searchLiveStruct == null) false else true
    }

    override fun bindCommodity() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86918).isSupported) {
            return
        }
        // Without a searchLiveStruct, any card already inflated is hidden, so a product card left
        // over from an earlier item does not show on this one.
        if (hasSearchLive()) {
            // Returns early if the struct is null even though hasSearchLive passed, for example
            // when a patch answered hasSearchLive.
            var live = currentAweme?.searchExtraStruct?.searchLiveStruct ?: return
            commodityView?.visibility = View.VISIBLE
            // The commodity card is inflated from its stub on first use
            if (!PatchProxy.proxy(arrayOf<Any?>(itemView), this, patchRedirect, false, 86911).isSupported && commodityView == null) {
                // If the stub is missing, commodityView stays null and the safe calls below skip
                // the cover, title and price.
                val stub: ViewStub? = itemView.findViewById(R.id.search_live_commodity_stub)
                if (stub != null) {
                    stub.layoutResource = R.layout.layout_search_live_commodity
                    commodityView = stub.inflate()
                }
            }
            commodityView?.findViewById<RemoteRoundImageView>(R.id.search_live_commodity_cover)?.let {
                // A null cover URL is passed on as an empty string.
                ImageLoader.loadImage(it, live.cover.orEmpty())
            }
            commodityView?.findViewById<TextView>(R.id.search_live_commodity_title)?.text = live.title
            val s = StringBuilder()
            // The price text is the yen sign followed by the price, so a price of 99 shows as ¥99.
            s.append("\u00a5")
            s.append(live.price)
            commodityView?.findViewById<TextView>(R.id.search_live_commodity_price)?.text = s.toString()
        } else {
            commodityView?.visibility = View.GONE
        }
    }

    override fun reportButtonClick(buttonType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonType), this, patchRedirect, false, 86910).isSupported) {
            return
        }
        super.reportButtonClick(buttonType)
        // The base report runs first, then this card logs its own click. It uses the same fields
        // as reportCardShow plus button_type.
        val params = mutableMapOf<String,String>("token_type" to "live_ing", "rank" to (getAdapterPosition()).toString(), "is_aladdin" to "0", "search_result_id" to (mAweme?.groupId ?: ""), "live_id" to (mAweme?.newLiveRoomData?.id).toString(), "button_type" to buttonType, "ec_card_status" to if (hasSearchLive()) "1" else "0")
        MixFeedHelper.logButtonClick(ImpressionTracker.findSearchParam(itemView), params)
    }

    override fun onButtonClick(buttonType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonType), this, patchRedirect, false, 86912).isSupported) {
            return
        }
        // The click is logged before the room opens, so the log is already sent even if opening
        // the room throws.
        reportButtonClick(buttonType)
        openLiveRoom()
    }

    override fun hasLiveCard(): Boolean {
        // Always true for this holder.
        return true
    }

}
