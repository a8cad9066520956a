package com.ss.android.ugc.aweme.legoImp.task.adapter

import com.meituan.robust.ChangeQuickRedirect

/** The hot-patch redirect of the pay toast's building step. */
object ToastHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
