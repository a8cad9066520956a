package com.ss.android.ugc.aweme.splash

import com.meituan.robust.ChangeQuickRedirect

/** The splash ad manager that the splash ad SDK hands the app; none until it does. */
object SplashAdManagerHolder {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    var splashAdManager: SplashAdManager? = null

    interface SplashAdManager {
        fun requestSplashAd()
    }
}
