package com.ss.android.ugc.aweme.commercialize.download.depend

/** The app download service's event listener: the ad event handler. */
typealias DownloadActionDepend = AdDownloadEventHandler
