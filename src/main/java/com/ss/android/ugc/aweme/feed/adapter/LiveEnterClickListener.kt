/*
 * Opens a live room when a feed live card is clicked. Built with a FeedAdapter, it takes the hot
 * feed path. Built with a FeedViewHolder, it takes the follow feed path: it gathers ad, scenario
 * and aweme extras into a Bundle, builds a LiveEnterBuilder and hands it to the live service's
 * watcher. On both paths, when the share-player experiment value is 1 and the player already
 * running in the feed is on the same stream URL, that player is kept from releasing and its URL is
 * passed on so the room can take it over. Afterwards the holder or adapter is notified.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdCheckUtils
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.SharePlayLiveExperiment
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.follow.presenter.RoomStruct
import com.ss.android.ugc.aweme.live.ILiveOuterService
import com.ss.android.ugc.aweme.live.LiveEnterBuilder
import com.ss.android.ugc.aweme.live.LiveApi
import com.bytedance.android.livesdkapi.depend.live.SharedLivePlayer
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.utils.LogPbUtils

/**
 * Exactly one of followHolder and feedAdapter is non-null, as set by the two public constructors,
 * and onClick picks its path by which one it is.
 */
class LiveEnterClickListener private constructor(
    private val liveRoom: LiveRoomStruct,
    private val followHolder: FeedViewHolder?,
    private val feedAdapter: FeedAdapter?
) : View.OnClickListener {
    /** The follow feed's live card. */
    internal constructor(liveRoom: LiveRoomStruct, holder: FeedViewHolder) : this(liveRoom, holder, null)

    /** The hot feed's live card. */
    constructor(liveRoom: LiveRoomStruct, feedAdapter: FeedAdapter) : this(liveRoom, null, feedAdapter)

    override fun onClick(v: View) {
        // The hot feed path is checked before the patch check below; enterFromHotFeed runs its
        // own.
        if (feedAdapter != null) {
            enterFromHotFeed(v, feedAdapter)
            return
        }
        val holder = followHolder ?: return
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 98987).isSupported) {
            return
        }
        ClickAgent.onClick(v)

        // order is the current aweme's feed position, or -1 when there is no current aweme.
        Bundle().also { extras ->
            extras.putInt("order", holder.currentAweme()?.awemePosition ?: -1)
            // At most one ad branch applies: DOU+ ads that are not DOU+ effect ads are matched
            // first, then direct live ads; any other item adds no ad extras.
            when {
                AdCheckUtils.isDouPlusAd(holder.aweme) && !AdCheckUtils.isDouPlusEffectAd(holder.aweme) -> {
                    val rawAd = holder.aweme?.awemeRawAd
                    extras.putBoolean("enter_from_dou_plus", true)
                    extras.putSerializable(
                            "live_douplus_log_extra",
                            HashMap<String, String>().also { map ->
                                map.put("log_extra", rawAd?.logExtra.orEmpty())
                                // Missing ad fields become empty strings, so the map holds no null
                                // values.
                                map.put("value", rawAd?.creativeId?.toString().orEmpty())
                                map.put("ad_id", rawAd?.adId?.toString().orEmpty())
                                map.put("is_other_channel", "dou_plus")
                            }
                    )
                }
                AdUtils.isDirectLiveAd(holder.aweme) -> {
                    val rawAd = holder.aweme?.awemeRawAd

                    extras.putBoolean("enter_from_effect_ad", true)
                    // A missing liveAdType defaults to 0 and is stored as a string.
                    extras.putString("live_ad_type", (rawAd?.liveAdType ?: 0).toString())
                    extras.putSerializable(
                            "live_effect_ad_log_extra_map",
                            HashMap<String, String>().also { map ->
                                map.put("value", holder.aweme?.awemeRawAd?.creativeIdStr.orEmpty())
                                map.put("log_extra", holder.aweme?.awemeRawAd?.logExtra.orEmpty())
                                map.put("ad_id", holder.aweme?.awemeRawAd?.adId?.toString().orEmpty())
                                map.put("direct_live_ad", "direct_live_ad")
                                map.put("is_other_channel", "effective_ad")
                            }
                    )

                    // Registers the current aweme's raw ad, passed through LogPbUtils.toLog, under
                    // this room's id, but only when the live ad service is available.
                    LiveAdManager.Instance.getInstance().getLiveAdService()?.putFeedRawAdStr(
                            liveRoom.id,
                            LogPbUtils.toLog(holder.currentAweme()?.awemeRawAd)
                    )
                }
            }

            // SCENARIO is 1 only when the holder's scenario is 2, which LiveWatchSubscriber sets
            // after an enter-room response with code 0; otherwise it is 0.
            extras.putInt(
                    "live.intent.extra.SCENARIO",
                    if (holder.scenario == 2) 1 else 0
            )

            extras.putString("live.intent.extra.ENTER_AWEME_ID", holder.aweme?.aid)

            // enter_from_merge comes from the holder's patch hook when that hook reports
            // supported; otherwise it is worked out from the aweme as below.
            LiveEnterBuilder(v.context, liveRoom.owner)
                    .enterFromMerge(
                            PatchProxy.proxy(arrayOf(), holder, FeedViewHolder.enterPatch, false, 99003).let { result ->
                                if (result.isSupported)
                                    result.result as String?
                                else {
                                    // Example: a direct live ad whose liveEnterFromMerge is "x"
                                    // gives "x"; an empty or null value, or any non-direct-live
                                    // item, gives homepage_follow.
                                    if (AdUtils.isDirectLiveAd(holder.aweme)) {
                                        if (TextUtils.isEmpty(holder.aweme?.awemeRawAd?.liveEnterFromMerge)) {
                                            "homepage_follow"
                                        } else {
                                            holder.aweme?.awemeRawAd?.liveEnterFromMerge ?: "homepage_follow"
                                        }
                                    } else {
                                        "homepage_follow"
                                    }
                                }
                            }
                    )
                    .requestId(holder.aweme?.requestId)
                    .enterMethod("live_cell")
                    .extras(extras)
                    .also { builder ->
                        val abValue = ABTestManager.getInstance().getIntValue(
                                SharePlayLiveExperiment::class.java,
                                true,
                                "live_share_player_opt",
                                31744,
                                1
                        )
                        // Any value other than 1 skips reuse. A null service, live API or room
                        // player also skips it, and the room then opens its own stream.
                        if (abValue == 1) {
                            // Hand the stream already playing in the feed over to the live room
                            (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(
                                    false
                            ) as ILiveOuterService?)
                                    ?.live
                                    ?.getRoomPlayer()
                                    ?.also { roomPlayer ->
                                        if (roomPlayer.isPlaying() && !TextUtils.isEmpty(roomPlayer.getPlayUrl()) && roomPlayer.getPlayUrl() == liveRoom.multiStreamData) {
                                            // Reuse needs a playing player with a non-empty URL
                                            // equal to multiStreamData. On a match the holder is
                                            // flagged as entered and the player is kept from
                                            // releasing so the room can take it over.
                                            holder.liveFollowEntered = true
                                            roomPlayer.setNeedRelease(false)
                                            extras.putBoolean("enter_from_live_follow", true)
                                            // The share URL is set through builder.extra. The SDK
                                            // params, default resolution, super-resolution
                                            // settings and stream type go into the extras Bundle.
                                            builder.extra("live.intent.extra.PULL_SHARE_URL", liveRoom.multiStreamData)
                                            extras.putString(
                                                    "live.intent.extra.PULL_SDK_PARAMS",
                                                    liveRoom.stream_url?.sdkParams
                                            )
                                            extras.putString(
                                                    "live.intent.extra.PULL_DEFAULT_RESOLUTION",
                                                    liveRoom.multiStreamDefaultQualitySdkKey
                                            )
                                            // Super-resolution keys are written only when
                                            // streamUrlExtra and its srConfig are both present.
                                            liveRoom.streamUrlExtra?.srConfig?.run {
                                                extras.putBoolean("live.intent.extra.EXTRA_STREAM_SR_ENABLED", enabled)
                                                extras.putBoolean("live.intent.extra.EXTRA_STREAM_SR_ANTI_ALIAS", antiAlias)
                                                extras.putInt("live.intent.extra.EXTRA_STREAM_SR_STRENGTH", strength)
                                            }
                                            // Stream type is stored by enum ordinal, so reordering
                                            // that enum changes the number the room reads.
                                            extras.putInt(
                                                    "live.intent.extra.STREAM_TYPE",
                                                    RoomStruct.getStreamType(liveRoom).ordinal
                                            )
                                        }
                                    }
                        }
                    }
                    .also { builder ->
                        (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(
                                false
                        ) as ILiveOuterService)
                                .liveWatcherUtils
                                .watchLive(builder)
                    }
            // onLiveEnter runs after the watcher call, whether or not the stream was reused.
            holder.onLiveEnter()
            // Ad events are sent only when the holder asks for logging; live_click_source is sent
            // for each such click.
            if (holder.shouldLog) {
                AdDownloadLogger.sendLiveAdEvent(
                        holder.logTag,
                        holder.aweme,
                        "live_click_source",
                        "",
                        holder.enterDuration()
                )
                // Direct live ads also send click and realtime_click, both tagged video. Room ads
                // among them send these only when shouldSendVideoClick is true.
                if (AdUtils.isDirectLiveAd(holder.aweme) && (!AdUtils.isRoomAd(holder.aweme) || AdUtils.shouldSendVideoClick(holder.aweme))) {
                    AdDownloadLogger.sendLiveAdEvent(
                            holder.logTag,
                            holder.aweme,
                            "click",
                            "video",
                            holder.enterDuration()
                    )
                    AdDownloadLogger.sendLiveAdEvent(
                            holder.logTag,
                            holder.aweme,
                            "realtime_click",
                            "video",
                            holder.enterDuration()
                    )
                }
            }
        }
    }

    /**
     * Hot feed entry uses enter_from homepage_hot, the adapter's current aweme request id and
     * enter method live_cell, with none of the follow path's ad or scenario extras.
     */
    private fun enterFromHotFeed(view: View?, feedAdapter: FeedAdapter) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 99177).isSupported) return
        ClickAgent.onClick(view)
        val builder =
            LiveEnterBuilder(view!!.context, liveRoom.owner).setEnterFrom("homepage_hot")
                .setRequestId(feedAdapter.currentAweme?.requestId).setEnterMethod("live_cell")
        // This is the same experiment gate as the follow path. Here the match is against the
        // room's rtmp_pull_url and the player checked is the shared preview player.
        if (ABTestManager.getInstance().getIntValue(SharePlayLiveExperiment::class.java, true, "live_share_player_opt", 31744, 1) == 1) {

            val liveService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
            val liveApi: LiveApi? = liveService.live
            if (liveApi != null) {
                val preview: SharedLivePlayer? = liveApi.getSharedPlayer()
                // Reuse the already playing preview stream when it is the same room
                if (preview != null && preview.isPlaying() && !TextUtils.isEmpty(preview.getPlayUrl()) && preview.getPlayUrl() == liveRoom.stream_url?.rtmp_pull_url) {
                    // This bundle carries only enter_from_live_follow; the share URL goes onto the
                    // builder directly.
                    val bundle = Bundle()
                    feedAdapter.isLiveEntered = true
                    preview.setAutoRelease(false)
                    bundle.putBoolean("enter_from_live_follow", true)
                    builder.putExtra(
                        "live.intent.extra.PULL_SHARE_URL",
                        liveRoom.stream_url?.rtmp_pull_url
                    )
                    builder.putExtras(bundle)
                }
            }
        }
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
            .liveWatcherUtils
            .enterLiveRoom(builder)
        // The adapter is told the room was entered on every call that passes the patch check,
        // whether or not the stream was reused.
        feedAdapter.onLiveRoomEntered()
    }

    companion object {
        /**
         * Static redirect handed to each PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
