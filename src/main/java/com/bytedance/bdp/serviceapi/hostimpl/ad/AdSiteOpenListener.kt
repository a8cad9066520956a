package com.bytedance.bdp.serviceapi.hostimpl.ad

/** Told whether the ad's landing page opened. */
interface AdSiteOpenListener {
    fun onSuccess()

    fun onFailure()
}
