package com.ss.android.ugc.aweme.download.component_api.service

import android.content.Context
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig
import com.ss.android.ugc.aweme.download.component_api.config.DownloadLogDepend
import com.ss.android.ugc.aweme.utils.DownloadSlardarMonitorCallback

/** The download component service as the app's start sets it up: its log, host config and monitor. */
interface IDownloadService {
    fun init(context: Context, logDepend: DownloadLogDepend, hostConfig: DownloadHostConfig, useTTNet: Boolean)

    fun initSlardarMonitor(callback: DownloadSlardarMonitorCallback)
}
