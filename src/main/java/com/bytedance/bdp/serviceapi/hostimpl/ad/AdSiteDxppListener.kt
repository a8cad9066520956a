package com.bytedance.bdp.serviceapi.hostimpl.ad

/** Told each download status of a subscribed app ad. */
interface AdSiteDxppListener {
    fun onIdle()

    fun onDownloadStart()

    fun onDownloading(totalBytes: Long, currentBytes: Long)

    fun onDownloadPaused(totalBytes: Long, currentBytes: Long)

    fun onDownloadFailure()

    fun onDownloadFinished()

    fun onInstalled()
}
