package com.ss.android.ugc.aweme.commercialize.depend

/** The ad download service that the app download service is handed: DownloadServiceImpl2. */
typealias AppDownloadCommerceDepend = DownloadServiceImpl2
