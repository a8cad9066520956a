/*
 * Holds a private-constructor singleton plus an upgrade checker, whose isOpenUpgradeChecker always
 * returns true, for the download configuration.
 */
package com.ss.android.ugc.appdownload.impl

import com.ss.android.download.api.config.IDownloadCustomChecker

class CustomCheckerHolder private constructor() {
    internal class UpgradeChecker : IDownloadCustomChecker {
        override fun isOpenUpgradeChecker(): Boolean {
            return true
        }
    }

    companion object {
        @JvmField
        val instance = CustomCheckerHolder()
    }
}
