package com.ss.android.newmedia

import com.ss.android.ugc.aweme.web.WebOfflineConfig

/** The app's shared data: its offline (Gecko) package config. */
class BaseAppData private constructor() {
    val offlineConfig: WebOfflineConfig get() = WebOfflineConfig.getInstance()

    companion object {
        private val instance = BaseAppData()

        @JvmStatic
        fun inst(): BaseAppData = instance
    }
}
