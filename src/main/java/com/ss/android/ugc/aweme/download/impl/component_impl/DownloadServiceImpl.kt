package com.ss.android.ugc.aweme.download.impl.component_impl

import android.content.Context
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig
import com.ss.android.ugc.aweme.download.component_api.config.DownloadLogDepend
import com.ss.android.ugc.aweme.download.component_api.service.IDownloadService
import com.ss.android.ugc.aweme.utils.DownloadSlardarMonitorCallback

/** The download component service: keeps the app's context, log depend, host config and monitor. */
class DownloadServiceImpl private constructor() : IDownloadService {
    var context: Context? = null
        private set
    var logDepend: DownloadLogDepend? = null
        private set
    var hostConfig: DownloadHostConfig? = null
        private set
    var monitor: DownloadSlardarMonitorCallback? = null
        private set

    override fun init(context: Context, logDepend: DownloadLogDepend, hostConfig: DownloadHostConfig, useTTNet: Boolean) {
        this.context = context
        this.logDepend = logDepend
        this.hostConfig = hostConfig
    }

    override fun initSlardarMonitor(callback: DownloadSlardarMonitorCallback) {
        monitor = callback
    }

    companion object {
        private val INSTANCE = DownloadServiceImpl()

        /** The one service of the app (built in, so the plugin flag is not used). */
        @JvmStatic
        fun createIDownloadServicebyMonsterPlugin(flag: Boolean): IDownloadService = INSTANCE
    }
}
