/*
 * Logs a search_live_duration analytics event for a live room opened from general search. The log
 * runs as a Callable that returns Unit. Search id, keyword and log_pb come from the search
 * parameters in ref. The room and anchor ids come from the optional room data, and the result id
 * comes from the holder.
 */
package com.ss.android.ugc.aweme.specialtopic.live

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.live.model.LiveRoomData
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class SearchLiveDurationTask<V>(private val holder: VirusTabLiveViewHolder, private val ref: Ref.ObjectRef<*>, private val liveRoomData: LiveRoomData?, private val duration: Long) : Callable<Any> {
    override fun call(): Any {
        // Logging is skipped only when the patch proxy reports it handled the call. ref.element
        // must be a SearchParamBuilder, or each cast throws. A null room data or struct sends null
        // ids. The duration is sent as a decimal string, so 1500 becomes "1500".
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 184364).isSupported) {
            EventLogger.onEvent("search_live_duration", EventBuilder.newBuilder().appendParam("enter_from", "general_search").appendParam("search_id", (ref.element as SearchParamBuilder).searchId).appendParam("search_keyword", (ref.element as SearchParamBuilder).searchKeyword).appendParam("log_pb", (ref.element as SearchParamBuilder).logPbStr).appendParam("impr_id", (ref.element as SearchParamBuilder).searchId).appendParam("anchor_id", liveRoomData?.roomStruct?.ownerUserId).appendParam("room_id", liveRoomData?.roomStruct?.id).appendParam("search_result_id", holder.searchResultId).appendParam("token_type", "covid19").appendParam("duration", duration.toString()).params)
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
