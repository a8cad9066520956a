package com.bytedance.bdp.serviceapi.hostimpl.ad

/** Told each download status of a subscribed app ad (idle, download_start, download_active, ...). */
interface AdSiteDxppListener {
    fun onStatusChange(status: String, progress: Int)
}
