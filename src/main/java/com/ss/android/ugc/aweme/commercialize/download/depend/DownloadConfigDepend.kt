package com.ss.android.ugc.aweme.commercialize.download.depend

import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.socialbase.downloader.network.IDownloadHttpService
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig

/**
 * The app's host config for the download module: no TTNet (the downloader's own okhttp client),
 * the download settings, and the device and user ids.
 */
class DownloadConfigDepend : DownloadHostConfig {
    override fun isUseTTNet(): Boolean = false

    /** The download module's settings JSON; a system property sets it, else none. */
    override fun getSettingString(): String = System.getProperty("aweme.download_settings", "{}")

    override fun getDeviceId(): String? = DeviceRegisterManager.getDeviceId()

    override fun getUserId(): String? = null

    override fun getDownloadHttpService(): IDownloadHttpService? = null

    override fun getTTNetDownloadHttpService(): IDownloadHttpService? = null

    override fun needAutoRefreshUnSuccessTask(): Boolean = false
}
