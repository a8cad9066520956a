package com.ss.android.ugc.aweme.newfollow.vh

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.view.SearchAdLynxBottomView
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.feed.animation.AdFeedExtra
import com.ss.android.ugc.aweme.commercialize.feed.animation.ButtonClickEvent
import com.ss.android.ugc.aweme.commercialize.feed.presenter.AdActionPresenter
import com.ss.android.ugc.aweme.commercialize.log.AdLog
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.search.FeedAdDownloadHelper
import com.ss.android.ugc.aweme.utils.EventBus2

/**
 * An ad's card in the follow feed (and the search results): author, description, cover, the ad's
 * title and action buttons, and its Lynx button page below. A tap on the card's background areas
 * logs an ad click named after the area; the title opens the ad; the action buttons start an app
 * ad's download and hand other ads to the ad's action presenter, which opens the ad as its type says
 * (web page, call, form, coupon) and logs the button's event. While the card is on screen the
 * presenter hears the follow events aimed at the card.
 */
class CommercialFlowFeedViewHolder(itemView: View, private val tag: String) : RecyclerView.ViewHolder(itemView) {
    lateinit var aweme: Aweme
    val context: Context
        get() = itemView.context
    @JvmField
    var lynxBottomView: SearchAdLynxBottomView? = itemView.findViewById(R.id.follow_ad_lynx_bottom)
    @JvmField
    var coverLayout: View? = itemView.findViewById(R.id.follow_ad_cover)
    @JvmField
    var isResultAdPlaying = false
    /** Set once the user acted on the ad (opened it or started its download). */
    var adClicked = false
    private val nameView: TextView = itemView.findViewById(R.id.follow_ad_name)
    private val descView: TextView = itemView.findViewById(R.id.follow_ad_desc)
    private val titleView: TextView = itemView.findViewById(R.id.follow_ad_title)
    private val actionView: TextView = itemView.findViewById(R.id.follow_ad_action_first)
    /** Its fallback, when an app ad's app can't be opened, is the title's way (the ad's link or page). */
    val actionPresenter = AdActionPresenter(context, itemView, FeedAdContext()) { openAd() }

    init {
        itemView.setOnClickListener(BgHotRegionClickListener(this))
        itemView.findViewById<View>(R.id.follow_ad_avatar).setOnClickListener(BgPhotoClickListener(this))
        nameView.setOnClickListener(BgNameClickListener(this))
        descView.setOnClickListener(BgTitleClickListener(this))
        itemView.findViewById<View>(R.id.follow_ad_more).setOnClickListener(BgMoreButtonClickListener(this))
        titleView.setOnClickListener(TitleClickListener(this))
        actionView.setOnClickListener(FirstActionClickListener(this))
        itemView.findViewById<View>(R.id.follow_ad_action_second).setOnClickListener(SecondActionClickListener(this))
        itemView.findViewById<View>(R.id.follow_ad_action_third).setOnClickListener(ThirdActionClickListener(this))
        lynxBottomView?.lynxView?.callback = LynxViewCallback(this)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = EventBus2.register(actionPresenter)

            override fun onViewDetachedFromWindow(v: View) = EventBus2.unregister(actionPresenter)
        })
    }

    fun bind(aweme: Aweme) {
        this.aweme = aweme
        actionPresenter.aweme = aweme
        adClicked = false
        nameView.text = aweme.author?.nickname
        descView.text = aweme.desc
        titleView.text = aweme.awemeRawAd?.appName ?: aweme.desc
        coverLayout?.visibility = View.VISIBLE
        refreshAd(aweme)
        lynxBottomView?.visibility = View.GONE
        lynxBottomView?.coverView?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(aweme.awemeRawAd?.lynxButtonUrl)) {
            ReloadAction(this).invoke()
        }
    }

    /** Clicks on a card without ad data are not the ad's. */
    fun shouldIgnoreClick(): Boolean = !aweme.isAd || aweme.awemeRawAd == null

    fun logAdClick(rawAd: AwemeRawAd?, refer: String) {
        AdLog.get().setRawAd(rawAd).tag(tag).label("click").refer(refer).send(context)
    }

    /** The card came on screen: its video starts, then its cover goes, the ad refreshes and its play is logged. */
    fun playResultAd() {
        if (isResultAdPlaying) {
            return
        }
        isResultAdPlaying = true
        itemView.postDelayed(ResultAdPlayRunnable(this, true, true), RESULT_AD_PLAY_DELAY_MS)
    }

    /** Marks the ad as acted on; with refresh, its buttons show its new state. */
    fun updateAdState(clicked: Boolean, refresh: Boolean) {
        adClicked = clicked
        if (refresh) {
            refreshAd(aweme)
        }
    }

    /** The action button's text: an app ad's download (and whether it runs), else "learn more". */
    fun refreshAd(aweme: Aweme) {
        actionView.setText(when {
            !aweme.isAppAd -> R.string.follow_ad_learn_more
            adClicked -> R.string.follow_ad_downloading
            else -> R.string.follow_ad_download
        })
    }

    fun onActionClick() {
        if (shouldIgnoreClick()) {
            return
        }
        if (aweme.isAppAd) {
            logAdClick(aweme.awemeRawAd, "button")
            FeedAdDownloadHelper.processFeedAdDownload(aweme, context, tag)
            updateAdState(true, true)
        } else {
            adClicked = true
            actionPresenter.onButtonClick(ButtonClickEvent(AdFeedExtra().apply { adExtraData = ACTION_CLICK }, 0))
        }
    }

    fun onTitleAction(refer: String) {
        if (shouldIgnoreClick()) {
            return
        }
        logAdClick(aweme.awemeRawAd, refer)
        openAd()
    }

    /** Opens the ad's own link, else its landing page in the web container. */
    private fun openAd() {
        val rawAd = aweme.awemeRawAd ?: return
        adClicked = true
        if (!TextUtils.isEmpty(rawAd.openUrl) && SmartRouter.buildRoute(context, rawAd.openUrl).open()) {
            return
        }
        if (!TextUtils.isEmpty(rawAd.webUrl)) {
            SmartRouter.buildRoute(context, "aweme://webview/?url=" + Uri.encode(rawAd.webUrl)).open()
        }
    }

    /** Loads the ad's Lynx button page again. */
    fun reloadLynxView() {
        lynxBottomView?.lynxView?.setAweme(aweme)
    }

    /** The Lynx page shows: the placeholder over it goes. */
    fun onLynxShown() {
        lynxBottomView?.post(HideCoverRunnable(this))
    }

    companion object {
        const val RESULT_AD_PLAY_DELAY_MS = 300L
        /** The ad extra of an action button's click. */
        private const val ACTION_CLICK = "{\"click_type\":\"action\"}"
    }
}
