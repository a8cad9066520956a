/*
 * Shows a tray of three live-room counts (gifts, comments, viewers) on a top-view ad and raises
 * them step by step. bindView reads the counts from the ad's splash info and hides the tray unless
 * live info is enabled and every count is at least 100. When the counts qualify, it wires the
 * switchers and the click, then builds numberRunnable. onShow and resumeCountdown post that
 * runnable on a main-looper handler every 3 seconds. Each tick grows the counts, writes them and
 * the tick index back to the ad data, and reposts itself until the index reaches 10. Updates
 * arriving on the data center key rebind the view.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.commercialize.AdServices
import com.ss.android.ugc.aweme.commercialize.utils.AdCheckUtils
import com.ss.android.ugc.aweme.feed.model.VideoItemParams
import java.text.DecimalFormat
import kotlin.math.roundToLong

class TopViewLiveAdTrayView(view: View) : TopViewLiveAdBaseView(view), Observer<WidgetEvent?> {

    private var liveContainer: LinearLayout? = null
    private var giftSwitcher: TopViewLiveAdNumberSwitcher? = null
    private var commentSwitcher: TopViewLiveAdNumberSwitcher? = null
    private var viewerSwitcher: TopViewLiveAdNumberSwitcher? = null

    /**
     * Built in bindView, so any call that touches it depends on the currentIndex guard.
     */
    private lateinit var numberRunnable: Runnable
    /**
     * Tick count of the number animation, -1 until bindView succeeds; restored from and saved to
     * the ad's live info.
     */
    private var currentIndex = -1
    /**
     * Main-looper handler created in bindView; every tick is posted here 3 seconds apart.
     */
    private var handler: Handler? = null

    /**
     * Negative shows 0 and below 10000 shows the plain number. Below 100000000 it shows units of
     * 10000 with one decimal, e.g. 12345 -> 1.2345 -> "1.2w". Above that it uses units of
     * 100000000, e.g. 150000000 -> "1.5亿".
     */
    fun formatCount(count: Long): String {
        if (count < 0) {
            return "0"
        }
        if (count < 10000) {
            return "$count"
        }
        val decimal = DecimalFormat(".0")
        if (10000 <= count && count < 100000000) {
            return decimal.format(count / 10000.0f) + "w"
        }
        return decimal.format(count / 100000000.0f) + "亿"
    }

    override fun attachDataCenter(dataCenter: DataCenter?) {
        super.attachDataCenter(dataCenter)
        // Updates sent under this key arrive through onChanged and rebind the tray.
        mDataCenter.observe("top_view_live_tray_update", this)
    }

    override fun onMessageEvent(event: WidgetEvent?) {
        super.onMessageEvent(event)
        event ?: return
        when (event.key) {
            "top_view_live_tray_update" -> {
                // The value must be a VideoItemParams, or the cast throws.
                bindAweme(event.value as VideoItemParams)
            }
        }
    }

    override fun bindAweme(video: VideoItemParams) {
        // Hidden first; only bindView makes it visible again once the live info qualifies.
        mRootView.visibility = View.GONE
        super.bindAweme(video)
    }

    fun onShow() {
        // -1 means bindView never finished, so there is no runnable or handler to use.
        if (currentIndex == -1) return
        if (AdCheckUtils.shouldShowLiveTray(mAweme)) {
            if (AdCheckUtils.shouldRunNumberAnimation(mAweme)) {
                // Removing before posting keeps one pending tick even if onShow runs repeatedly.
                handler?.removeCallbacks(numberRunnable)
                handler?.postDelayed(numberRunnable, 3000)
            }
            mRootView.visibility = View.VISIBLE
        } else {
            mRootView.visibility = View.GONE
        }
        // The show event is logged on every call past the guard, whether or not the tray ends up
        // visible.
        AdServices.getAdLogHelper().logEvent(mContext, mAweme, "othershow", "live_component")
    }

    fun bindView(contentView: View) {
        val rawAd = AdCheckUtils.getSplashInfo(mAweme)
        val topViewLiveInfo = rawAd?.topViewLiveInfo
        // Live info counts only when the ad flag showLiveInfo equals 1.
        var hasLiveInfo = (rawAd != null && topViewLiveInfo != null && rawAd.showLiveInfo == 1)
        if (!hasLiveInfo) {
            mRootView.visibility = View.GONE
            return
        }

        var giftCount = topViewLiveInfo?.giftCount ?: 0L
        var commentCount = topViewLiveInfo?.commentCount ?: 0L
        var viewerCount = topViewLiveInfo?.viewerCount ?: 0L

        //直播间的互动数据至少到达100才展示
        hasLiveInfo = giftCount >= 100L && commentCount >= 100L && viewerCount >= 100L
        if (!hasLiveInfo) {
            mRootView.visibility = View.GONE
            return
        }

        // A missing stored index returns before the views, handler and runnable are set up.
        currentIndex = mAweme?.awemeRawAd?.splashInfo?.topViewLiveInfo?.currentIndex ?: return
        mRootView.visibility = View.VISIBLE

        giftSwitcher = contentView.findViewById(R.id.gift_switcher)
        commentSwitcher = contentView.findViewById(R.id.comment_switcher)
        viewerSwitcher = contentView.findViewById(R.id.viewer_switcher)
        liveContainer = contentView.findViewById(R.id.ad_live_layout)

        liveContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click result is ignored through NoOpAdCountCallback.
                AdServices.getAdClickHandler().handleClick(mContext, mAweme, null, 41, NoOpAdCountCallback)
            }
        })

        handler = Handler(Looper.getMainLooper())
        giftSwitcher?.setText(formatCount(giftCount))
        commentSwitcher?.setText(formatCount(commentCount))
        viewerSwitcher?.setText(formatCount(viewerCount))

        // One animation tick; the stored index sets how many ticks remain before the limit of 10.
        numberRunnable = Runnable {
            if (currentIndex < 10) {
                giftSwitcher?.startSwitching()
                commentSwitcher?.startSwitching()
                viewerSwitcher?.startSwitching()

                currentIndex++

                val giftPlus = giftCount * 0.01f
                giftCount += giftPlus.roundToLong()
                // Writing back to the ad data lets a later bindView start from the grown counts.
                rawAd?.topViewLiveInfo?.giftCount = giftCount

                val commentPlus = commentCount * 0.01f
                commentCount += commentPlus.roundToLong()
                rawAd?.topViewLiveInfo?.commentCount = commentCount

                val viewPlus = viewerCount * 0.01f
                viewerCount += viewPlus.roundToLong()
                rawAd?.topViewLiveInfo?.viewerCount = viewerCount

                giftSwitcher?.setText(formatCount(giftCount))
                commentSwitcher?.setText(formatCount(commentCount))
                viewerSwitcher?.setText(formatCount(viewerCount))

                // Saving the index makes the 10-tick limit hold across rebinds instead of
                // restarting.
                mAweme?.awemeRawAd?.splashInfo?.topViewLiveInfo?.currentIndex = currentIndex

                // Reposting itself keeps the ticks going without another onShow call.
                handler?.postDelayed(numberRunnable, 3000)
            } else {
                // Once the limit is reached, the switchers stop and nothing is reposted.
                commentSwitcher?.stopSwitching()
                viewerSwitcher?.stopSwitching()
                giftSwitcher?.stopSwitching()
            }
        }
    }

    fun resumeCountdown() {
        if (currentIndex == -1) return
        // Cleared first so resuming never leaves two pending ticks.
        handler?.removeCallbacks(numberRunnable)

        if (AdCheckUtils.shouldShowLiveTray(mAweme)) {
            handler?.postDelayed(numberRunnable, 3000)
            mRootView.visibility = View.VISIBLE
        } else {
            mRootView.visibility = View.GONE
        }
    }

    fun pauseCountdown() {
        if (currentIndex == -1) return
        // Only cancels the pending tick; currentIndex is kept so resumeCountdown continues from
        // there.
        handler?.removeCallbacks(numberRunnable)
    }

    fun stopCountdown() {
        if (currentIndex == -1) return
        handler?.removeCallbacks(numberRunnable)
    }

    fun hasLiveInfo(): Boolean {
        // Checks only that live info exists, not the showLiveInfo flag or the 100 thresholds that
        // bindView applies.
        return mAweme?.awemeRawAd?.splashInfo?.topViewLiveInfo != null
    }

    override fun onChanged(value: WidgetEvent?) {
        // Observer callback for the data center key; routes the event through onMessageEvent.
        onMessageEvent(value)
    }
}
