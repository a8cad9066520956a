package com.ss.android.ugc.aweme.legoImp.task.adapter

import com.meituan.robust.ChangeQuickRedirect

/** The hot-patch redirect of the pay toast's showing step. */
object ToastShowHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
