/*
 * Decides whether a feed ad may ask for similar-ad recommendations, and delays that request.
 * scheduleRequest checks eligibility (pure mode off, isAd true, ad status 1) and stores the tag.
 * It then replaces any pending post on the shared handler with a DelayedRequest that fires after
 * the ad's getGetAdTime milliseconds. DelayedRequest calls AdSimilarAdvertApi.requestExtraData
 * unless requests have been disabled. Each step adds or removes string markers in eventLog, which
 * track progress from scroll through cancel to an in-flight request.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert

import android.content.Context
import android.os.Handler
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import java.util.concurrent.ConcurrentSkipListSet

object SimilarAdvertScheduler {
    val labelMap = mapOf(
        "click_avatar" to "photo",
        "click_title" to "name",
        "slide" to "slide"
    )
    /**
     * Read only when a DelayedRequest runs, so disabling does not stop posting; a request that is
     * already posted is simply dropped when it fires.
     */
    private var requestDisabled = false
    /**
     * Set only after the eligibility check and the empty-tag check both pass.
     */
    var lastScheduleTime = 0L
        private set
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var cardOffset = 0f
    /** The width of each of three similar-ad cards; 0 until SimilarAdvertView first works it out. */
    @JvmField
    var itemWidth = 0f
    /**
     * Cached card width, where 0 means not yet computed.
     */
    private var cardWidth = 0f
        private set

    /**
     * Concurrent sorted set of progress markers; adding the same marker twice keeps one copy.
     */
    val eventLog = ConcurrentSkipListSet<String>()
    /**
     * One handler for all ads, so clearing it removes every pending DelayedRequest. At most one
     * request is ever pending.
     */
    private val handler = Handler()

    /** 纯净模式下不请求, 仅 getAdStatus 为 1 的广告可请求相似推荐 */
    @JvmStatic
    fun isEligibleForSimilar(ad: AwemeRawAd?, b: Boolean?): Boolean {
        // Pure mode is checked first, so pure_mode is logged even when the ad would fail the other
        // checks too.
        val pureModeService = CommerceDependencyProvider.getDependService()
        if (pureModeService?.pureMode == true) {
            eventLog.add("pure_mode")
            return false
        }
        if (b != true) {
            return false
        }
        // A null ad compares null to 1 and yields false.
        return ad?.getGetAdStatus() == 1
    }

    // 最近一次调度请求时的来源标记
    var currentTag = ""
        private set

    @JvmStatic
    private fun typeToTag(type: Int): String {
        // For example, 38 maps to "photo" and 12 maps to "background_ad"; unknown types give "",
        // which scheduleRequest records without scheduling.
        return when (type) {
            38 -> "photo"
            39 -> "name"
            40 -> "slide"
            3, 11, 12, 14, 20 -> "background_ad"
            1 -> "title"
            2 -> "button"
            else -> ""
        }
    }

    fun getCardWidth(context: Context): Float {
        // 0 acts as the not-yet-computed sentinel: the first call stores screen width minus the
        // pixel value of 110dp, and later calls ignore their context.
        if (cardWidth == 0f) {
            cardWidth = ScreenUtils.getScreenWidth(context) -
                    UIUtils.dip2Px(context, 110f)
        }
        return cardWidth
    }

    fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth(context)

    // 取消尚未执行的延迟请求
    fun cancelPendingRequest(aweme: Aweme?) {
        // For an ineligible ad, nothing is cancelled and any pending request still fires.
        if (!isEligibleForSimilar(aweme?.getAwemeRawAd(), aweme?.isAd())) {
            return
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleRequest(awemeRawAd: AwemeRawAd?, isAd: Boolean?, awemeId: String?, type: Int) {
        scheduleRequest(awemeRawAd, isAd, awemeId, typeToTag(type))
    }

    fun scheduleRequest(awemeRawAd: AwemeRawAd?, isAd: Boolean?, awemeId: String?, tag: String?) {
        if (awemeRawAd == null) {
            return
        }
        if (tag == null) {
            return
        }
        // Logged for every call with a non-null ad and tag, before eligibility is known.
        eventLog.add("scroll_to_next_video")
        if (!isEligibleForSimilar(awemeRawAd, isAd)) {
            return
        }
        // Updated before the empty check, so an empty tag still overwrites the previous one.
        currentTag = tag
        if (tag.isEmpty()) {
            return
        }
        lastScheduleTime = System.currentTimeMillis()
        eventLog.remove("pure_mode")
        eventLog.add("in_advance_cancel")
        // The earlier pending request is cancelled before the new one is posted, so a fast scroll
        // keeps only the latest ad's request.
        handler.removeCallbacksAndMessages(null)
        // 延迟 getAdTime 之后再发起请求
        handler.postDelayed(
            DelayedRequest(
                awemeRawAd,
                awemeId,
                tag
            ), awemeRawAd.getGetAdTime().toLong()
        )
    }

    class DelayedRequest(
        private val awemeRawAd: AwemeRawAd,
        private val awemeId: String?,
        private val tag: String
    ) : Runnable {
        override fun run() {
            // The marker moves to request_in_air even when requests are disabled and nothing is
            // sent.
            eventLog.remove("in_advance_cancel")
            eventLog.add("request_in_air")
            if (requestDisabled) {
                return
            }
            // A null awemeId is sent as an empty string.
            AdSimilarAdvertApi.requestExtraData(
                awemeRawAd.getRecommendExtra(),
                awemeId ?: "", tag
            )
        }
    }

    // 设置是否禁用延迟请求
    fun setRequestDisabled(request: Boolean) {
        this.requestDisabled = request
    }
}
