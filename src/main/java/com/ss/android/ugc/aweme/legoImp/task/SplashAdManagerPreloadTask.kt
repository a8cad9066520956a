package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.ss.android.ugc.aweme.splash.SplashAdManagerHolder

/** Asks the splash ad SDK's manager, once the SDK has handed one, for the next start's splash ad. */
class SplashAdManagerPreloadTask : BootFinishTask() {
    override fun run(context: Context?) {
        SplashAdManagerHolder.splashAdManager?.requestSplashAd()
    }
}
