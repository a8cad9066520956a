/*
 * Reporting contract for card show codes and load statuses; reportStatus's height defaults to 0
 * when omitted.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.meituan.robust.ChangeQuickRedirect

interface MobLogger {
    fun reportCode(code: Int, status: String?)
    fun reportStatus(status: String, url: String?, height: Int = 0)

    object Holder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
