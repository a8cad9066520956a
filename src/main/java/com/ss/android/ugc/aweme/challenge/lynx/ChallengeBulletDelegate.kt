/*
 * Hosts a Lynx item inside a challenge page's RecyclerView, gives it page parameters and sends
 * load outcomes to the search mob logger. The challenge detail parameters are resolved once, when
 * the delegate is built, and later supply tag_id to buildParams. As an Observer of WidgetEvent, it
 * turns the mix-feed fragment visibility flag into viewAppear and viewDisappear events for the
 * Lynx view.
 */
package com.ss.android.ugc.aweme.challenge.lynx

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeContextProvider
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.delegates.DefaultBulletContainer
import com.ss.android.ugc.aweme.discover.mob.DiscoverMobUtils
import com.ss.android.ugc.aweme.search.SearchTracker
import com.ss.android.ugc.aweme.utils.LogPbUtils
import org.json.JSONObject

class ChallengeBulletDelegate(@JvmField val recyclerView: RecyclerView, itemView: LynxContainerView) : DefaultBulletContainer(itemView), Observer<WidgetEvent?> {
    // Host bound to the view if any, otherwise the one held by the context provider
    @JvmField
    var detailParam: ChallengeDetailParam = ((DiscoverMobUtils.getViewHost(recyclerView) as ChallengeHeaderHost?)
        ?: ChallengeContextProvider.from(recyclerView.context).host)!!.detailParam

    override fun isPreloadable(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean {
        return false
    }

    override fun onChanged(value: WidgetEvent?) {
        if (value == null) return

        if (value.key == "mix_feed_fragment_status") {
            // The event data is cast to Boolean, so any other payload for this key throws
            // ClassCastException; true sends viewAppear and false sends viewDisappear.
            if (value.getData() as Boolean) sendEvent("viewAppear", JSONObject())
            else sendEvent("viewDisappear", JSONObject())
        }
    }

    override fun buildParams(): JSONObject {
        // The log-pb bean is serialized and parsed back as a Map, so it goes into the params as a
        // Map rather than as the bean object.
        val logPbJson = LogPbUtils.toJson(logPbBean)

        val logPb = LogPbUtils.fromJson(logPbJson, Map::class.java)

        val params = JSONObject()

        params.put("keyword", "")
        params.put("logPb", logPb)
        params.put("preIndex", -1)
        params.put("scrollIndex", -1)
        params.put("tag_id", detailParam.cid)
        params.put("rank", rank)
        params.put("reactId", reactId)
        params.put("screenWidth", UIUtils.getScreenWidth(context))

        return params
    }

    override fun onBridgeCall(bridge: Class<*>, param: JSONObject) {

    }

    override fun onFail(uri: String) {
        // getMobLogger() is asserted non-null, so each load callback throws if the provider
        // returns null.
        SearchTracker.SearchServiceProvider.getMobLogger()!!.reportStatus("fail", uri)
    }

    override fun onStart(schema: String) {
        SearchTracker.SearchServiceProvider.getMobLogger()!!.reportStatus("start", schema)
    }

    override fun onSuccess(uri: String, timeCost: Int) {
        SearchTracker.SearchServiceProvider.getMobLogger()!!.reportStatus("success", uri, timeCost)
    }

    override fun onException(schema: String) {
        SearchTracker.SearchServiceProvider.getMobLogger()!!.reportStatus("exception", schema)
    }

    override fun reportItem(item: MixFeedItem?) {
        var logger = SearchTracker.SearchServiceProvider.getMobLogger()!!
        // The item may be null; in that case its schema is passed on as null.
        var itemType = SearchTracker.SearchServiceProvider.getItemType(item)
        logger.reportCode(itemType, item?.schema)
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
    }

    companion object
}
