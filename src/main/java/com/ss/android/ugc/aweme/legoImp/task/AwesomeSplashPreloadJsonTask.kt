package com.ss.android.ugc.aweme.legoImp.task

/** Loads the splash ad's holder ahead of the feed's first ad (the top-view splash's data is the splash SDK's). */
open class AwesomeSplashPreloadJsonTask : ClassPreloadTask("com.ss.android.ugc.aweme.splash.SplashAdManagerHolder")
