/*
 * Base for views drawn over a feed ad: it copies the context, item, controller, callback and event
 * type from an AdMaskParams, inflates a subclass's layout into the mask container and routes
 * clicks. A title click records a click source and closes the mask. An icon or action click logs
 * the click and calls onAdClick if the controller allows it, then closes the mask. Any other click
 * goes to onMaskClick.
 */
package com.ss.android.ugc.aweme.ad.feed.mask

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.feed.mask.callback.AdMaskCallback
import com.ss.android.ugc.aweme.ad.log.AdLogHelper
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.common_business.util.CommonAdHelper
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class AdMaskViewHolder(
    val feedAdLayout: LinearLayout,
    adMaskParams: AdMaskParams
) : View.OnClickListener {
    val mContext: Context

    val aweme: Aweme

    val adViewController: FeedAdContext?

    val adMaskCallback: AdMaskCallback

    val eventType: String

    abstract fun onMaskClick(v: View?)

    abstract fun onMaskShown()

    /**
     * Clears the fl_mask_content container inside rootView, adds the newly inflated layout to it,
     * and makes this holder the click listener of feedAdLayout.
     */
    fun inflateMaskView(rootView: ViewGroup, layoutId: Int): View {
        val frameLayout = rootView.findViewById<FrameLayout>(R.id.fl_mask_content)
        frameLayout.removeAllViews()
        // The layout is inflated against the container without attaching it, so it keeps its own
        // layout params; addView then attaches it.
        val maskView = LayoutInflater.from(mContext).inflate(layoutId, frameLayout, false)
        frameLayout.addView(maskView)
        feedAdLayout.setOnClickListener(this)
        return maskView
    }

    /**
     * Looked up in feedAdLayout on first access and cached after that.
     */
    protected val titleView: TextView by lazy { feedAdLayout.findViewById<TextView>(R.id.ad_open_url_h5_live_root_title) }

    protected val actionView: TextView by lazy { feedAdLayout.findViewById<TextView>(R.id.ad_open_url_h5_live_root_action) }

    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        // Non-ad items only react to clicks when the controller allows it
        if (!aweme.isAd && adViewController?.isClickable() != true) {
            UIUtils.displayToast(mContext, R.string.ad_mask_not_clickable)
            return
        }
        when (v?.id) {
            R.id.ad_open_url_h5_live_root_title -> {
                // Click source is 26 for target event types and 3 otherwise.
                adMaskCallback.setClickSource(
                    if (CommonAdHelper.isTargetEventType(eventType)) 26 else 3
                )
                adMaskCallback.closeMask(CommonAdHelper.isTargetAweme(aweme), true)
            }
            R.id.ad_open_url_h5_live_root_icon, R.id.ad_open_url_h5_live_root_action -> {
                // For target event types, the click is logged with the "background" refer, but
                // only when the raw ad is present.
                if (adViewController!!.canOpenAd()) {
                    if (CommonAdHelper.isTargetEventType(eventType)) {
                        aweme.awemeRawAd?.let { awemeRawAd ->
                            AdLogHelper.logClickWithRefer(
                                awemeRawAd.creativeIdStr,
                                "background",
                                awemeRawAd.logExtra
                            )
                        }
                    } else {
                        AdLogHelper.logClick(aweme.awemeRawAd)
                    }
                    adMaskCallback.onAdClick()
                }
                // The mask closes on icon and action clicks even when the ad cannot be opened.
                adMaskCallback.closeMask(true, false)
            }
            else -> onMaskClick(v)
        }
    }

    /**
     * Values are copied once here, so reassigning fields on the params object later does not
     * affect this holder.
     */
    init {
        mContext = adMaskParams.context
        aweme = adMaskParams.aweme
        adViewController = adMaskParams.adViewController
        adMaskCallback = adMaskParams.adMaskCallback
        eventType = adMaskParams.eventType
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
