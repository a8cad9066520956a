/*
 * Moves the bind timings held in SearchMixBulletViewHolder's static fields into this report model,
 * then resets them to -1, so a later call won't copy the same numbers again.
 */
package com.ss.android.ugc.aweme.search.performance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.lynx.viewholder.SearchMixBulletViewHolder
import com.ss.android.ugc.aweme.discover.report.LynxReportModel

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun LynxReportModel.reportLynx(): LynxReportModel {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 164473)
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as LynxReportModel
    }
    this.lastBindTime = SearchMixBulletViewHolder.lastBindTime
    this.bindDuration = SearchMixBulletViewHolder.bindDuration
    // After this reset, a second call before the next bind copies -1 into both fields.
    SearchMixBulletViewHolder.lastBindTime = -1L
    SearchMixBulletViewHolder.bindDuration = -1L
    return this
}
