/*
 * Declares the ad operations the feed relies on, mostly keyed by an Aweme: ad state flags,
 * visibility and position checks, card and controller creation, landing pages, and event and label
 * reporting. Several methods take no Aweme at all, such as setAdHidden with isAdHidden, setAdMode,
 * isAdPlaying and getAdIndex. These read or set state that the implementation itself holds.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.app.Activity
import android.content.Context
import com.ss.android.ugc.aweme.base.activity.ActivityCallback
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.AdController
import com.ss.android.ugc.aweme.commercialize.utils.AdDataCallback
import com.ss.android.ugc.aweme.commercialize.views.cards.AdCard
import com.ss.android.ugc.aweme.commercialize.views.cards.AdCardView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct

interface AwemeAdDepend {
    fun onAdStateChanged(state: Int, value: Boolean)
    fun showAdDialog(context: Context, callback: AdDataCallback)
    fun openAdUrl(context: Context, url: String)
    fun onAdDisplayed(aweme: Aweme)
    fun onAdProgress(aweme: Aweme, progress: Int)
    fun reportAdEvent(aweme: Aweme, event: String)
    fun setAdPlaying(aweme: Aweme, value: Boolean)
    fun reportAdLabel(aweme: Aweme, value: Boolean, event: String)
    fun showAdLanding(adLoadUrl: String, adUrlModel: UrlModel, aweme: Aweme)
    fun reportRawAd(event: String, rawAd: AwemeRawAd)
    fun sendAdLog(event: String, params: Map<String, String>)
    /**
     * Builds an AdController bound to the given activity and its ActivityCallback.
     */
    fun createAdController(activity: Activity, activityCallback: ActivityCallback): AdController
    /**
     * The ad position may be null here, unlike canShowAdAt, canShowAdDetailAt and
     * updateAdPosition, which require an Int position.
     */
    fun createAdCard(adPosition: Int?, context: Context, aweme: Aweme, cardView: AdCardView): AdCard
    fun setAdMode(value: Boolean)
    fun isAdEnabled(): Boolean
    /**
     * The At variants take an explicit ad position, while canShowAd and canShowAdDetail take only
     * the context and Aweme.
     */
    fun canShowAd(context: Context, aweme: Aweme): Boolean
    fun canShowAdAt(context: Context, aweme: Aweme, adPosition: Int): Boolean
    fun getAdCard(aweme: Aweme): AdCardView?
    fun setAdMuted(aweme: Aweme, value: Boolean)
    fun updateAdPosition(aweme: Aweme, adPosition: Int)
    fun setAdHidden(value: Boolean)
    fun isAdHidden(): Boolean
    fun canShowAdDetail(context: Context, aweme: Aweme): Boolean
    fun canShowAdDetailAt(context: Context, aweme: Aweme, adPosition: Int): Boolean
    fun isAdPlaying(): Boolean
    fun getAdCardView(aweme: Aweme): AdCardView?
    fun canShowAdCard(context: Context, aweme: Aweme): Boolean
    fun isAdLoaded(): Boolean
    fun getAdLabel(aweme: Aweme): String?
    fun resetAdState()
    fun getAdDuration(aweme: Aweme): Long
    fun releaseAd()
    /**
     * Accepts a null Aweme and may return null; getAdStruct has the same shape.
     */
    fun getAdCardStruct(aweme: Aweme?): CardStruct?
    fun isAdReady(): Boolean
    fun isAdAvailable(aweme: Aweme): Boolean
    fun isAdLocked(): Boolean
    fun isAdValid(aweme: Aweme): Boolean
    fun getAdCount(): Int
    fun isAdClickable(aweme: Aweme): Boolean
    fun getAdIndex(): Int
    fun getAdUrl(aweme: Aweme): String?
    fun isAdBanner(aweme: Aweme): Boolean
    fun isAdVideo(aweme: Aweme): Boolean
    fun getAdStruct(aweme: Aweme?): CardStruct?
    fun isAdSkippable(aweme: Aweme): Boolean
    fun isAdExpired(aweme: Aweme): Boolean
    /**
     * isAdDownloadable and isAdInteractive accept a null Aweme, unlike the other per-Aweme
     * is-checks.
     */
    fun isAdDownloadable(aweme: Aweme?): Boolean
    fun isAdInteractive(aweme: Aweme?): Boolean
    fun refreshAd(aweme: Aweme)
    fun hasAdTracking(aweme: Aweme): Boolean
    fun getAdTag(aweme: Aweme): String?
    fun isAdCommercial(aweme: Aweme): Boolean
}
