package com.ss.android.newmedia

import com.ss.android.ugc.aweme.web.WebOfflineConfig

/** The app's shared data: its offline (Gecko) package config, whether ad pages show a download bar. */
class BaseAppData private constructor() {
    val offlineConfig: WebOfflineConfig get() = WebOfflineConfig.getInstance()

    /** Ad landing pages show their app's download bar; no setting of this app turns it off. */
    fun isDownloadBarEnabled(): Boolean = true

    companion object {
        private val instance = BaseAppData()

        @JvmStatic
        fun inst(): BaseAppData = instance
    }
}
