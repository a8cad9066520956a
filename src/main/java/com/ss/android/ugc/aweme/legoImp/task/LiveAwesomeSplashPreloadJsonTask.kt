package com.ss.android.ugc.aweme.legoImp.task

/** The live splash's counterpart of AwesomeSplashPreloadJsonTask, under its own key. */
class LiveAwesomeSplashPreloadJsonTask : AwesomeSplashPreloadJsonTask()
