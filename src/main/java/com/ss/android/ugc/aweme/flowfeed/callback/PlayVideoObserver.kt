package com.ss.android.ugc.aweme.flowfeed.callback

/** The page's watcher of the videos that its cards play; cards only hand it on. */
interface PlayVideoObserver
