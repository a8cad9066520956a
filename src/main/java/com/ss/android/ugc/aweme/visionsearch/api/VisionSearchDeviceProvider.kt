package com.ss.android.ugc.aweme.visionsearch.api

/** What the vision-search module asks of the app about the device. */
interface VisionSearchDeviceProvider {
    fun getDeviceId(): String
    fun getAdaptationMode(): Int
}
