/*
 * Holds the host app's identity, which BDLynxManager.init writes through setAppInfo.
 */
package com.bytedance.sdk.bdlynx.core.model

object AppInfo2 {

    @JvmStatic
    fun setAppInfo(appId: String, appVersion: String, appName: String, deviceId: String) {
        this.appId = appId
        this.appVersion = appVersion
        this.appName = appName
        this.deviceId = deviceId
    }

    /**
     * These are lateinit, so reading any of them before setAppInfo has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appId: String
    lateinit var appVersion: String
    lateinit var appName: String
    lateinit var deviceId: String

}
