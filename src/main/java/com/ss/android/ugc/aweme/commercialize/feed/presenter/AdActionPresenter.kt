/*
 * Handles taps and follow actions for a feed ad's action button. onButtonClick sends the tap to
 * the ad click helpers, then logs a named event plus a generic click. followClick,
 * followStatusChange and getFollowStatus are EventBus subscribers. Follow taps issue a request
 * through a lazily bound FollowPresenter. Status changes update FollowStateCache only for users it
 * already tracks, and status queries read that cache. Both of these push a
 * VideoFollowStatusUpdateEvent to the listener. Each method first calls PatchProxy.proxy and
 * returns early when a patch takes over.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.api.exceptions.ApiExceptionHandler
import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.feed.FollowStateCache
import com.ss.android.ugc.aweme.commercialize.feed.animation.ButtonClickEvent
import com.ss.android.ugc.aweme.commercialize.feed.animation.VideoFollowButtonClickEvent
import com.ss.android.ugc.aweme.commercialize.feed.animation.VideoFollowStatusEvent
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.friends.service.FriendsService
import com.ss.android.ugc.aweme.friends.ui.FollowPresenter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.presenter.FollowRequest
import com.ss.android.ugc.aweme.profile.presenter.FollowView
import org.greenrobot.eventbus.Subscribe

/**
 * The context must be an Activity when followClick needs to show login. The FeedAdContext and
 * ResultCallback are handed to AdClickHelper for "action" clicks only.
 */
class AdActionPresenter(
    private val context: Context,
    view: View,
    private val adViewController: FeedAdContext,
    private val adOpenCallBack: ResultCallback
) : AdBasePresenter(context, view), FollowView {
    companion object {
        /**
         * Shared redirect passed to every PatchProxy.proxy call in this class; whenever a call
         * reports isSupported, the method returns without running its own body.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created and bound to this FollowView on the first follow tap made while logged in, so
     * onFollowFail and onFollowSuccess are called back here; the isInitialized check keeps one
     * instance for later taps.
     */
    lateinit var followPresenter: FollowPresenter

    override fun onButtonClick(buttonClickEvent: ButtonClickEvent) {
        var patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(buttonClickEvent), this, patchRedirect, false, 72961);
        if (patchResult.isSupported) {
            return
        }
        // An "action" click goes through AdClickHelper with the callback even when aweme is null.
        // Any other click type reaches AdBaseHelper.onAdClick only if aweme is present.
        if (buttonClickEvent.params.clickType == "action") {
            AdClickHelper.handleAdClick(
                context,
                aweme,
                adViewController,
                45,
                adOpenCallBack
            )
        } else {
            aweme?.let {
                AdBaseHelper.onAdClick(
                    context,
                    it,
                    adViewController,
                    38
                )
            }
        }

        patchResult = PatchProxy.proxy(arrayOf<Any?>(buttonClickEvent), this, patchRedirect, false, 72958);
        if (patchResult.isSupported) {
            return
        }
        // Only action clicks map the raw ad type to a specific name, e.g. type "dial" gives
        // "click_call". Unknown types, a null ad and non-action clicks all log "click_button".
        val event = if (buttonClickEvent.params.clickType == "action") {
            when (aweme?.awemeRawAd?.type) {
                "form" -> "click_form"
                "dial" -> "click_call"
                "coupon" -> "click_coupon"
                else -> "click_button"
            }
        } else {
            "click_button"
        }
        AdDownloadLogger.logEvent(
            context,
            aweme,
            event,
            "button",
            mapOf("ad_extra_data" to buttonClickEvent.params.adExtraData)
        )

        // The generic click record is sent in addition to the named event; both are tagged
        // "button" and carry the same ad_extra_data.
        AdDownloadLogger.logClick(
            context,
            aweme,
            "button",
            mapOf("ad_extra_data" to buttonClickEvent.params.adExtraData)
        )
    }

    @Subscribe()
    fun followClick(videoFollowButtonClickEvent: VideoFollowButtonClickEvent) {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(videoFollowButtonClickEvent), this, patchRedirect, false, 72957);
        if (patchResult.isSupported) {
            return
        }
        // Subscribers receive every posted event, so a tap aimed at another host's view is dropped
        // here.
        if (videoFollowButtonClickEvent.targetHashCode != host.hashCode()) {
            return
        }
        // A logged-out user is sent to login and the method returns, so the follow is not sent on
        // this tap.
        if (!AccountProxyService.userService().isLogin) {
            LoginHelper.showLogin(context as Activity, "", "", null, null)
            return
        }
        if (!this::followPresenter.isInitialized) {
            followPresenter = FriendsService.getFollowPresenter()
            followPresenter.bindView(this)
        }
        // Follow type toggles on the current status: followStatus 1 sends 0, and any other value,
        // such as 0 or 2, sends 1.
        videoFollowButtonClickEvent.model?.let { followEvents ->
            followPresenter.follow(
                FollowRequest.Builder()
                    .setSecUid(followEvents.starSecUid)
                    .setFromPage(followEvents.fromPage)
                    .setFollowType(if (followEvents.followStatus == 1) 0 else 1)
                    .build()
            )
        }
    }

    @Subscribe
    fun followStatusChange(status: FollowStatus) {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(status), this, patchRedirect, false, 72962);
        if (patchResult.isSupported) {
            return
        }

        val cache = FollowStateCache
        val secUserId = status.secUserId
        val followStatus = status.followStatus
        val cacheResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(secUserId, followStatus), cache, FollowStateCache.patchRedirect, false, 72891)
        // The direct map write runs only when no patch handles the cache update.
        if (!cacheResult.isSupported) {
            // only users that are already tracked get their cached status updated
            if (cache.followStatusMap.containsKey(secUserId)) {
                cache.followStatusMap[secUserId] = followStatus
            }
        }
        // The listener hears the new status even when the user was not in the cache and nothing
        // was stored.
        listener?.onEvent(VideoFollowStatusUpdateEvent.Factory.create(status.followStatus))
    }

    /**
     * 查询关注状态
     */
    @Subscribe()
    fun getFollowStatus(videoFollowStatusEvent: VideoFollowStatusEvent) {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(videoFollowStatusEvent), this, patchRedirect, false, 72959);
        if (patchResult.isSupported) {
            return
        }
        if (videoFollowStatusEvent.targetHashCode != host.hashCode()) {
            return
        }

        val starSecUid = videoFollowStatusEvent.model.starSecUid
        // cached follow status, 0 when the user is not tracked
        var status = 0
        // A patched lookup supplies the status directly. Otherwise the map is read, and a missing
        // entry leaves the default 0.
        val cacheResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(starSecUid), FollowStateCache, FollowStateCache.patchRedirect, false, 72889)
        if (cacheResult.isSupported) {
            status = cacheResult.result as Int
        } else {
            val cached = FollowStateCache.followStatusMap[starSecUid]
            if (cached != null) {
                status = cached
            }
        }

        // The listener gets the result whether it came from the cache or is the default 0.
        listener?.onEvent(VideoFollowStatusUpdateEvent.Factory.create(status))
    }

    override fun onFollowFail(exception: Exception?) {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(exception), this, patchRedirect, false, 72960);
        if (patchResult.isSupported) {
            return
        }
        ApiExceptionHandler.handle(context, exception, R.string.ad_follow_failed)
    }

    /**
     * Does nothing; this class informs its listener of follow status only from the FollowStatus
     * and VideoFollowStatusEvent subscribers.
     */
    override fun onFollowSuccess(status: FollowStatus?) {}
}
