/*
 * Logs one event for a single guide search word at a given position in a GuideSearchHeadView, with
 * the event name chosen by the caller. As a Callable it can run later on another executor, and the
 * head view's query and sub tab are read when call runs.
 */
package com.ss.android.ugc.aweme.discover.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord
import java.util.concurrent.Callable

class GuideWordClickEvent(
    private val headView: GuideSearchHeadView,
    private val eventName: String,
    private val word: GuideSearchWord,
    private val position: Int,
) : Callable<Unit> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90479).isSupported) {
            return
        }
        EventLogger.logEvent(
            eventName, EventBuilder.newBuilder()
                .appendParam("group_id", word.id)
                .appendParam("query_id", word.queryId)
                .appendParam("words_source", "guide_search")
                .appendParam("words_position", position)
                .appendParam("words_content", word.word)
                .appendParam("query", headView.query)
                .appendParam(
                    "impr_id",
                    SearchContextProvider.getInstance().getRequestId(ISearchContext.Companion.getSearchType(headView.subTabName))
                )
                .appendParam(
                    "search_id",
                    SearchContextProvider.getInstance().getRequestId(ISearchContext.Companion.getSearchType(headView.subTabName))
                )
                .appendParam("search_subtab_name", headView.subTabName)
                .params
        )
    }
}
