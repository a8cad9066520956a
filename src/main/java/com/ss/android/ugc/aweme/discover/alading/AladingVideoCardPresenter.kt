/*
 * Presents the all-videos entry of a search result card. bindData sets the scroll layout's end
 * listener and label from isEnd, showing either a closing state or a show-all state. reportShow
 * merges caller tracking values with fields from mobParam, then queues a MixFeedLoadTask on the
 * event logger's executor. getTokenType and getSearchResultId read mobParam, so it must be set
 * before binding or reporting. Each public method first offers its call to PatchProxy and returns
 * at once when the proxy reports the call as handled.
 */
package com.ss.android.ugc.aweme.discover.alading

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper.MixFeedLoadTask
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.PropsAndPhotosTemplate
import com.ss.android.ugc.aweme.discover.mob.SearchMobParam
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The card always reports itself visible, with view type 3 and rank -1; the template given to the
 * constructor is only used on unbind.
 */
class AladingVideoCardPresenter(viewHolder: SearchAladingCardViewHolder, private val propsAndPhotosTemp: PropsAndPhotosTemplate) : AladingBasePresenter(viewHolder) {

    /**
     * When true, bindData registers this presenter as the scroll-to-end listener and shows the
     * close label; it is read only at bind time, so set it before calling bindData.
     */
    @JvmField
    var isEnd: Boolean = false

    @JvmField
    var mobParam: SearchMobParam = SearchMobParam()

    override fun bindData(data: List<Aweme>, adData: AdData?, itemMobParam: SearchParamBuilder) {
        // When the proxy reports the call handled, both the base binding and the label update are
        // skipped.
        if (PatchProxy.proxy(arrayOf(data, adData, itemMobParam), this, changeQuickRedirect, false, 83797).isSupported) return

        super.bindData(data, adData, itemMobParam)
        if (isEnd) {
            viewHolder.scrollLayout.setOnScrollToEndListener(this)
            viewHolder.textView.setText(R.string.close_video)
        } else {
            // The listener is cleared explicitly because a reused scroll layout could still hold
            // this presenter from an earlier bind where isEnd was true.
            viewHolder.scrollLayout.setOnScrollToEndListener(null)
            viewHolder.textView.setText(R.string.keywords_all_video)
        }
    }

    override fun bindExtraParams(map: Map<String, String>) {

    }

    override fun reportShow(map: Map<String, String>?) {
        if (PatchProxy.proxy(arrayOf(map), this, changeQuickRedirect, false, 83798).isSupported) return

        // getClickParams may return null; then nothing is added and the load task below still runs
        // with a null map.
        val clickParam = getClickParams()
        // The caller's map is copied in first, so the fixed keys below overwrite any caller values
        // with the same names.
        if (map != null && clickParam != null) {
            clickParam.putAll(map)
            clickParam["token_type"] = mobParam.tokenType
            // Only one of album_num and tool_num is written; for example, isAlbum true with count
            // 5 gives album_num 5 and no tool_num.
            if (mobParam.isAlbum) {
                clickParam["album_num"] = mobParam.count
            } else {
                clickParam["tool_num"] = mobParam.count
            }
            clickParam["is_photo"] = mobParam.isPhoto
            clickParam["search_result_id"] = mobParam.searchResultId
            clickParam["list_result_type"] = "video"
            clickParam["aladdin_button_type"] = "click_video"
        }
        val param = this.searchParamBuilder
        // Click task runs with the default rank of -1
        if (!PatchProxy.proxy(arrayOf(MixFeedHelper, param, 0, clickParam, 2, null), null, MixFeedHelper.changeQuickRedirect, true, 86402).isSupported) {
            if (!PatchProxy.proxy(arrayOf(param, -1, clickParam), MixFeedHelper, MixFeedHelper.changeQuickRedirect, false, 86400).isSupported) {
                // Task.call hands the work to the event logger's executor, so reportShow returns
                // before the event is sent.
                Task.call(MixFeedLoadTask(param.enterFrom, param.searchKeyword, param.searchId, param.imprId, param.searchType, getTokenType(), -1, clickParam), EventLogger.getExecutor())
            }
        }
    }


    override fun onUnbind() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83800).isSupported) return
        propsAndPhotosTemp.onUnbind()
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun getTokenType(): String {
        return mobParam.tokenType
    }

    override fun getSearchResultId(): String {
        return mobParam.searchResultId
    }

    override fun getListResultType(): String {
        // The list result type is returned empty here, while reportShow writes "video" straight
        // into the click params.
        return ""
    }

    override fun getRank(): Int {
        return -1
    }

    override fun isCardVisible(): Boolean {
        return true
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
