package com.ss.android.ugc.aweme.live_ad

import android.content.Context
import android.os.Bundle
import com.bytedance.android.livehostapi.business.depend.livead.DataCallback
import com.bytedance.android.livehostapi.business.depend.livead.TextCallback
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardView
import com.ss.android.ugc.aweme.live_ad.data.AdInfo2
import com.ss.android.ugc.aweme.live_ad.widget.AdWidget
import com.ss.android.ugc.aweme.live_ad.landing_page.LandingPageView
import com.ss.android.ugc.aweme.live_ad.log.AdLogger
import com.ss.android.ugc.aweme.live_ad.log.TrackEventCallback
import com.ss.android.ugc.aweme.live_ad.model.anchor.AnchorLiveData
import com.ss.android.ugc.aweme.live_ad.model.anchor.LiveAdParams
import com.ss.android.ugc.aweme.live_ad.ui.AnchorViewRenderer

/**
 * Host-side dependencies the live ad module calls into: context, tracking and logging, mini app
 * launch and preload, commerce requests, view holders and screen checks. openMiniApp returns a
 * nullable Boolean, so callers must handle null as a third outcome besides true and false.
 */
interface LiveAdHostService {
    /**
     * 获取applicationContext
     */
    val applicationContext: Context

    /**
     * 获取TrackEventCallback
     */
    val adTrackService: TrackEventCallback

    /**
     * 获取AdLogger
     */
    val adLogService: AdLogger

    /**
     * 打开小程序
     */
    fun openMiniApp(context: Context?, appId: String?, fromFeed: Boolean, anchorData: AnchorLiveData?, liveAdParams: LiveAdParams?): Boolean?

    /**
     * 透传数据给web bundle
     */
    fun getCommonAdWebBundle(adInfo: AdInfo2?): Bundle

    /**
     * 发送v3事件
     * @param eventName 事件名
     * @param params 事件参数
     */
    fun sendV3Log(eventName: String, params: Bundle)

    /**
     * fetch commerce config
     */
    fun requestCommerceConfig(appId: String, tag: String, callback: DataCallback)

    /**
     * 预加载小程序
     */
    fun preloadMiniApp(appId: String, miniAppUrl: String, version: Int?)

    /**
     * 请求商业化组件
     */
    fun requestCommerceComponent(appId: String, millisecond: Long, adId: String, tag: String, callback: TextCallback)

    /**
     * get holder for image view
     */
    val imageViewHolder: AnchorViewRenderer

    /**
     * get holder for ad card web view
     */
    val liveAdCardWebViewHolder: LiveAdCardView

    /**
     * get holder for landing page web view
     */
    val liveAdLandingPageWebViewHolder: LandingPageView

    /**
     * get holder for live window session
     */
    val liveWindowSessionHolder: AdWidget

    /**
     * 是否刘海屏
     */
    fun isDigHole(context: Context): Boolean

    fun setLaunchModeHostStask(launchMode: String): String?

}
