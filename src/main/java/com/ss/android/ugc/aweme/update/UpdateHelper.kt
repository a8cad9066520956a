package com.ss.android.ugc.aweme.update

import com.meituan.robust.ChangeQuickRedirect

/** The app's updater, made once by the app's init (the app store's updates are the store's here). */
class UpdateHelper {
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        @JvmStatic
        var instance: UpdateHelper? = null
    }
}
