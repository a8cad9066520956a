/*
 * Answers the live ad module's host calls with the app's own pieces. The two commerce requests go
 * through a Retrofit client that is built once, on first use. They run on the io scheduler and
 * hand their result or error to consumer wrappers around the module's callback on the main thread.
 * Every other member builds a bundle, map or string on the spot, or returns a new view holder each
 * time it is read. The only state the instance holds is the context, the lazy client and its fixed
 * track and log services.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import android.content.Context
import android.os.Bundle
import com.bytedance.android.livehostapi.business.depend.livead.DataCallback
import com.bytedance.android.livehostapi.business.depend.livead.TextCallback
import com.ss.android.ugc.aweme.ad.AdLogger
import com.ss.android.ugc.aweme.ad.AdTrackListener
import com.ss.android.ugc.aweme.ad.LandingPageWebView
import com.ss.android.ugc.aweme.ad.SmartImageAdView
import com.ss.android.ugc.aweme.ad.WebViewAdCard
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.live_ad.LiveAdHostService
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardView
import com.ss.android.ugc.aweme.live_ad.data.AdInfo2
import com.ss.android.ugc.aweme.live_ad.data.LiveAdConfig
import com.ss.android.ugc.aweme.live_ad.landing_page.LandingPageView
import com.ss.android.ugc.aweme.live_ad.log.AdLogger as LiveAdLogService
import com.ss.android.ugc.aweme.live_ad.log.TrackEventCallback
import com.ss.android.ugc.aweme.live_ad.model.anchor.AnchorLiveData
import com.ss.android.ugc.aweme.live_ad.model.anchor.LiveAdParams
import com.ss.android.ugc.aweme.live_ad.ui.AnchorViewRenderer
import com.ss.android.ugc.aweme.live_ad.widget.AdWidget
import com.ss.android.ugc.aweme.live.model.LiveAdModel
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's side of the live ad module: its context, ad logging and tracking, mini-app launch,
 * v3 events, the ad web bundle, and the commerce config and component that the app's API host
 * serves, and the views of the ad card, landing page and image. The live window view is not in the
 * build yet.
 */
class LiveAdHostServiceImpl(private val context: Context) : LiveAdHostService {
    /** The app API's live ad commerce paths. */
    interface LiveAdApi {
        /**
         * These paths have no leading slash, so Retrofit resolves them under the base URL's own
         * path.
         */
        @GET("aweme/v1/live/ad/config/")
        fun config(@Query("app_id") appId: String, @Query("tag") tag: String): Observable<LiveAdConfig>

        @GET("aweme/v1/live/ad/component/")
        fun component(@Query("app_id") appId: String, @Query("timestamp") millisecond: Long,
                      @Query("ad_id") adId: String, @Query("tag") tag: String): Observable<LiveAdModel>
    }

    private val api: LiveAdApi by lazy {
        // The host comes from the aweme.api_host system property and falls back to the local
        // default when it is unset.
        val host = System.getProperty("aweme.api_host", "http://localhost:8471")
        Retrofit.Builder().baseUrl(if (host.endsWith("/")) host else "$host/").client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(LiveAdApi::class.java)
    }

    override val applicationContext: Context
        get() = context.applicationContext

    override val adTrackService: TrackEventCallback = AdTrackListener()

    override val adLogService: LiveAdLogService = AdLogger()

    override fun openMiniApp(context: Context?, appId: String?, fromFeed: Boolean, anchorData: AnchorLiveData?,
                             liveAdParams: LiveAdParams?): Boolean? {
        // A null context or a null or empty app id returns false without calling the mini-app
        // service.
        if (context == null || appId.isNullOrEmpty()) {
            return false
        }
        // Every LiveAdParams field is passed through as nullable, so a null liveAdParams gives
        // ExtraParams with all six fields null.
        val extra = ExtraParams.Builder().enterFrom(liveAdParams?.enterFrom).scene(liveAdParams?.scene)
            .position(liveAdParams?.position).groupId(liveAdParams?.groupId).subScene(liveAdParams?.subScene)
            .openFrom(liveAdParams?.openFrom).build()
        return MiniAppServiceProxy.inst().service.openMiniApp(context, appId, extra)
    }

    /**
     * A null adInfo yields an empty Bundle rather than null.
     */
    override fun getCommonAdWebBundle(adInfo: AdInfo2?): Bundle = Bundle().apply {
        if (adInfo != null) {
            putString("url", adInfo.url)
            putString("title", adInfo.webTitle)
            putLong("ad_id", adInfo.creativeId)
            putString("log_extra", adInfo.logExtra)
            putLong("group_id", adInfo.groupId)
            putString("open_url", adInfo.openUrl)
            putString("mp_url", adInfo.mpUrl)
            // The list is copied into an ArrayList because putStringArrayList takes only
            // ArrayList; when there are no click track URLs, the key is left out.
            adInfo.clickTrackUrls?.let { putStringArrayList("click_track_url_list", ArrayList(it)) }
        }
    }

    override fun sendV3Log(eventName: String, params: Bundle) {
        // Each Bundle value is turned into text with toString, and a null value becomes "". The
        // LinkedHashMap keeps the order in which keySet returned the keys.
        EventLogger.onEvent(eventName, params.keySet().associateWithTo(LinkedHashMap()) { params.get(it)?.toString().orEmpty() })
    }

    override fun requestCommerceConfig(appId: String, tag: String, callback: DataCallback) {
        // Each call subscribes anew; no request is cached or shared between calls.
        api.config(appId, tag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveAdConfigConsumer<Any>(callback), LiveAdErrorForwarder<Any>(callback))
    }

    /** The mini-app runtime here has nothing to preload into. */
    override fun preloadMiniApp(appId: String, miniAppUrl: String, version: Int?) {
    }

    override fun requestCommerceComponent(appId: String, millisecond: Long, adId: String, tag: String, callback: TextCallback) {
        api.component(appId, millisecond, adId, tag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveAdSuccessConsumer<Any>(callback), LiveAdErrorConsumer<Any>(callback))
    }

    /**
     * Each read of these four holder properties constructs a new view object, so callers should
     * keep the one they get.
     */
    override val imageViewHolder: AnchorViewRenderer
        get() = SmartImageAdView()

    override val liveAdCardWebViewHolder: LiveAdCardView
        get() = WebViewAdCard()

    override val liveAdLandingPageWebViewHolder: LandingPageView
        get() = LandingPageWebView()

    override val liveWindowSessionHolder: AdWidget
        get() = LiveWindowWidget()

    /** Whether the screen has a notch: a display cutout at its top. */
    override fun isDigHole(context: Context): Boolean =
        (context as? android.app.Activity)?.window?.decorView?.rootWindowInsets?.displayCutout != null

    /** The schema opens in the host's task stack: launch_mode=host_stack is added when absent. */
    override fun setLaunchModeHostStask(launchMode: String): String? {
        // An empty schema, or one that already names a launch_mode, is returned unchanged, so the
        // parameter is never added twice.
        if (launchMode.isEmpty() || launchMode.contains("launch_mode=")) {
            return launchMode
        }
        return launchMode + (if (launchMode.contains("?")) "&" else "?") + "launch_mode=host_stack"
    }
}
