/*
 * Logs one "trending_show" event for a set of guide search words shown in a GuideSearchHeadView.
 * As a Callable it can be handed to a task runner, and call reads the head view's query and sub
 * tab name when it runs, not when the object is built.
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

class GuideTrendingShowEvent(
    private val headView: GuideSearchHeadView,
    private val words: List<GuideSearchWord>
) : Callable<Unit> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call() {
        val patch = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90480)
        if (!patch.isSupported) {
            EventLogger.logEvent(
                "trending_show",
                EventBuilder.newBuilder()
                    .appendParam("words_num", words.size)
                    .appendParam("query_id", words.firstOrNull()?.queryId)
                    .appendParam("words_source", "guide_search")
                    .appendParam("query", headView.query)
                    .appendParam(
                        "impr_id",
                        SearchContextProvider.getInstance().getRequestId(
                            ISearchContext.Companion.getSearchType(
                                headView.subTabName
                            )
                        )
                    )
                    .appendParam(
                        "search_id",
                        SearchContextProvider.getInstance().getRequestId(
                            ISearchContext.Companion.getSearchType(
                                headView.subTabName
                            )
                        )
                    )
                    .appendParam("search_subtab_name", headView.subTabName)
                    .params
            )
        }
    }
}
