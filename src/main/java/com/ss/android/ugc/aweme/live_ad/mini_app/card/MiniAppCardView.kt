/*
 * Live-room card that shows a mini app's name, description, icon and cover, opens the mini app
 * when tapped and reports show and click events. All the work happens in bindData: it fills the
 * text, loads the icon at once, posts a CardImageLoader for the cover, installs the card and close
 * listeners, then sends the show logs. logParams is read once at bind time for the show logs and
 * again at each tap, while liveParams and closeClickListener are read only at tap time. For that
 * reason, logParams must be set before bindData for show events to be sent.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.card

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.ss.android.ugc.aweme.R
import com.bytedance.android.livehostapi.business.depend.livead.model.MiniAppInfo
import com.bytedance.android.live.context.AppContextHolder
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.common.view.ThrottledClickListener
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.ScreenUtils2
import com.ss.android.ugc.aweme.live_ad.model.anchor.LiveAdParams

class MiniAppCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {
    /**
     * Inflating with attachToRoot true returns the root passed in, so rootView is this card
     * itself.
     */
    @JvmField
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_live_ad_live_card, this, true)
    private val icon: SimpleDraweeView = rootView.findViewById(R.id.iv_icon)
    private val nameView: TextView = rootView.findViewById(R.id.tv_name)
    private val descView: TextView = rootView.findViewById(R.id.tv_desc)

    /**
     * This is the close button and triggers closeClickListener.
     */
    private val clickArea: View = rootView.findViewById(R.id.btn_close)

    private var closeClickListener: OnClickListener? = null

    /**
     * This is the base bundle for every show and click log; when it is null, no logs are sent.
     */
    var logParams: Bundle? = null
    /**
     * This is turned into LiveAdParams on each card tap.
     */
    var liveParams: Map<String, String>? = null

    fun setCloseClickListener(l: OnClickListener?) {
        this.closeClickListener = l
    }

    /**
     * A null info leaves both texts empty and loads no images, but the listeners are still
     * installed and a tap passes a null mini app id.
     */
    fun bindData(info: MiniAppInfo?) {
        if (PatchProxy.proxy(arrayOf(info), this, redirectPatch, false, 132947).isSupported) {
            return
        }

        nameView.setText(info?.name)
        descView.setText(info?.description)
        // The cover is loaded only when the URL list is non-empty, and the load is posted to run
        // after the current message.
        if (info?.coverImage?.urls != null && !info?.coverImage?.urls!!.isEmpty()) {
            rootView.post(CardImageLoader(info?.coverImage?.urls!!, this))
        }
        if (info?.iconImage?.urls != null && !info?.iconImage?.urls!!.isEmpty()) {
            // The icon gets rounded corners with a radius from ScreenUtils2.dpToPx for 2, and only
            // the first URL is used.
            val radius: Float = ScreenUtils2.dpToPx(context, 2F)
            val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(context.resources)
                .setRoundingParams(RoundingParams.fromCornersRadius(radius)).build()
            icon.setHierarchy(hierarchy)
            icon.setImageURI(info?.iconImage?.urls!!.get(0))
        }
        rootView.setOnClickListener(object : ThrottledClickListener() {
            private val redirectPatch: ChangeQuickRedirect? = null
            override fun onThrottledClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, redirectPatch, false, 132944).isSupported) {
                    return
                }

                // 点击打开小程序
                val miniId: String? = info?.miniAppId
                // If hostService is null, nothing opens, but the click logs and the toast still
                // run.
                LiveAdManager.getInstance().hostService?.openMiniApp(
                    context, miniId, true, null,
                    LiveAdParams.fromMap(liveParams as Map<String?, String?>?).apply {
                        launchFrom = "live"
                        location = "in_live_card"
                        scene = "023010"
                    }
                )

                logParams?.let {
                    // The card-specific click event is sent with logParams unchanged. The generic
                    // mp_click event uses a copy with fixed mini-app fields added, so logParams
                    // itself is never modified.
                    LiveAdManager.getInstance().hostService?.sendV3Log("livesdk_mp_explain_card_click", it)
                    val bundle = Bundle(it)
                    bundle.putString("_param_for_special", "micro_app")
                    bundle.putString("scene", "023010")
                    bundle.putString("launch_from", "live")
                    bundle.putString("location", "in_live_card")
                    bundle.putString("position", "live")
                    LiveAdManager.getInstance().hostService?.sendV3Log("mp_click", bundle)
                }
                // The toast is shown whether or not the open call succeeded.
                val toast = Toast.makeText(AppContextHolder.getContext(), "正在前往第三方小程序", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                ToastHelper.show(toast)
            }
        })
        clickArea.setOnClickListener(object : OnClickListener {
            private val redirectPatch: ChangeQuickRedirect? = null
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, redirectPatch, false, 132945).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // When no close listener is set, a tap is only reported to ClickAgent.
                closeClickListener?.onClick(v)
            }
        })
        // Show events are sent on every bindData call, so binding twice reports the card twice.
        logParams?.let {
            LiveAdManager.getInstance().hostService?.sendV3Log("livesdk_mp_explain_card_show", it)
            val bundle = Bundle(it)
            bundle.putString("_param_for_special", "micro_app")
            bundle.putString("scene", "023010")
            bundle.putString("launch_from", "live")
            bundle.putString("location", "in_live_card")
            bundle.putString("position", "live")
            LiveAdManager.getInstance().hostService?.sendV3Log("mp_show", bundle)
        }
    }

    /**
     * Posted by bindData to apply the cover image. It looks up the cover view, rounds only its top
     * corners, crops from the top-left and loads the first URL. If the cover view is missing,
     * nothing changes.
     */
    class CardImageLoader constructor(urls: List<String>, card: MiniAppCardView) :
        Runnable {
        private val urls: List<String>
        private val card: MiniAppCardView

        init {
            this.urls = urls
            this.card = card
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 132942).isSupported) {
                return
            }

            val image: SimpleDraweeView? = card.rootView.findViewById(R.id.sdv_cover_image)
            if (image != null) {
                val radius: Float = ScreenUtils2.dpToPx(card.getContext(), 6F)
                // The radii are in the order top-left, top-right, bottom-right, bottom-left, so
                // the top corners are rounded by 6 and the bottom corners stay square.
                val roundingParams: RoundingParams = RoundingParams.fromCornersRadii(radius, radius, 0F, 0F)
                val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(card.context.resources)
                    .setRoundingParams(roundingParams).setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setActualImageFocusPoint(PointF(0F, 0F)).build()
                image.setHierarchy(hierarchy)
                image.setImageURI(urls.get(0))
                // The card is made visible only here, so a bind without cover URLs never makes it
                // visible from this class.
                card.rootView.setVisibility(View.VISIBLE)
            }
        }

        companion object {
            @JvmField
            var redirectPatch: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }
}
