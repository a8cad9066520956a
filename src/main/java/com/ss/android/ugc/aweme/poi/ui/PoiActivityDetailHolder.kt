/*
 * Holds one static ChangeQuickRedirect field for PatchProxy callers.
 */
package com.ss.android.ugc.aweme.poi.ui

import com.meituan.robust.ChangeQuickRedirect

object PoiActivityDetailHolder {
    @JvmField
    var nestedRedirect: ChangeQuickRedirect? = null
}
