package com.ss.android.ugc.aweme.bullet.module.base

import com.meituan.robust.ChangeQuickRedirect

/** The landing page menu's link actions (open in browser, copy link), as a patch can take them over. */
object LinkActionUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
