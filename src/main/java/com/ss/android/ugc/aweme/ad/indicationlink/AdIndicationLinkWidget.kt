package com.ss.android.ugc.aweme.ad.indicationlink

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.commercialize.widget.AbsAdFeedWidget
import com.ss.android.ugc.aweme.commercialize.widget.AdWidgetArgs
import com.ss.android.ugc.aweme.feed.model.IndicatorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The feed ad's indication link (ad view service type 17): puts an [AdIndicationLinkView] in the
 * widget's view for the ad of the feed's "ad_feed_video_params", fetches the ad's tracking data
 * from its track URLs, and once it is received starts the link on its track.
 */
class AdIndicationLinkWidget : AbsAdFeedWidget() {
    var linkView: AdIndicationLinkView? = null
    val indicatorData: IndicatorData?
        get() = aweme?.awemeRawAd?.indicatorData
    private var scope: CoroutineScope? = null

    private val dataObserver = Observer<WidgetEvent?> { linkView?.stateContext?.switchState(0) }

    override fun onCreate() {
        super.onCreate()
        mDataCenter.observe("ON_INDICATION_LINK_DATA_RECEIVE", dataObserver)
    }

    override fun applyParams(args: AdWidgetArgs) {
        super.applyParams(args)
        val data = indicatorData ?: return
        val container = mContentView as? ViewGroup ?: return
        val view = linkView ?: AdIndicationLinkView(mContext).also {
            container.addView(it)
            linkView = it
        }
        view.aweme = aweme
        view.rawAd = aweme?.awemeRawAd
        view.indicatorData = data
        view.dataCenter = mDataCenter
        view.stateContext.indicatorData = data
        view.stateContext.dataCenter = mDataCenter
        scope?.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also {
            it.launch { trackUrls(data.trackUrlList.orEmpty()) }
        }
    }

    override fun onDestroy() {
        scope?.cancel()
        mDataCenter.removeObserver(dataObserver)
        linkView?.stateContext?.let { it.states[it.currentState]?.cancelPending() }
        super.onDestroy()
    }
}
