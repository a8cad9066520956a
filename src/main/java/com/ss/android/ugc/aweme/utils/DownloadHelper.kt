package com.ss.android.ugc.aweme.utils

import com.meituan.robust.ChangeQuickRedirect

/** The hot-patch redirect of the download services' init. */
object DownloadHelper {
    @JvmField
    var redirector: ChangeQuickRedirect? = null
}
