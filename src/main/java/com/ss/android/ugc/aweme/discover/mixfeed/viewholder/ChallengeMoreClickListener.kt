/*
 * Shared click listener for a "more" control on challenge results in general search. On each click
 * it records the click, logs a check_more_result event labelled general_search with search_type
 * challenge, and then posts a LiveMoreEvent carrying the hashtag tab index over EventBus2 to
 * whatever subscribes.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder
import com.ss.android.ugc.aweme.utils.EventBus2

class ChallengeMoreClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        // When a patch in patchRedirect supports this call, none of the logging or posting below
        // happens.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87137).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        EventLogger.onEvent(
                MobClick.obtain()
                        .setEventName("check_more_result")
                        .setLabelName("general_search")
                        .setJsonObject(EventParamsBuilder.newBuilder().put("search_type", "challenge")
                                .build()))
        // Posted only after the analytics event has been logged.
        EventBus2.post(LiveMoreEvent(SearchTabList.HASHTAG_INDEX))
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance: View.OnClickListener = ChallengeMoreClickListener()
    }
}
