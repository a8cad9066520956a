/*
 * Formats creation timestamps for search results, choosing the formatter by the
 * general_search_new_time_display experiment. When the lookup returns 1, matching
 * DimTimeExperiment.OPEN, both methods use formatDimCreateTime. Otherwise formatTime falls back to
 * formatCreateTimeDescForSearch, and formatCreateTimeDesc falls back to formatCreateTimeDesc. The
 * experiment is read again on every call.
 */
package com.ss.android.ugc.aweme.search.time

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.search.abtest.setting.DimTimeExperiment
import com.ss.android.ugc.aweme.utils.TimeUtils

object TimeFormatterImpl : TimeFormatter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null

    fun formatTime(context: Context, time: Long): String {

        // Only an exact 1 selects the dim format; 0 (CLOSE) or any other value takes the fallback.
        if (com.bytedance.ies.abmock.b.a().a(DimTimeExperiment::class.java, true, "general_search_new_time_display", 31744, 0) == 1) {
            return TimeUtils.formatDimCreateTime(context, time)
        }
        return TimeUtils.formatCreateTimeDescForSearch(context, time)
    }

    fun formatCreateTimeDesc(context: Context, time: Long): String {

        // Uses the same lookup as formatTime, so both methods switch to the dim format together.
        if (com.bytedance.ies.abmock.b.a().a(DimTimeExperiment::class.java, true, "general_search_new_time_display", 31744, 0) == 1) {
            return TimeUtils.formatDimCreateTime(context, time)
        }
        return TimeUtils.formatCreateTimeDesc(context, time)
    }
}
