package com.bytedance.bdp.appbase.base.launchcache.pkg

import java.io.File

/** Told how an app's package download and install go. */
interface StreamDownloadInstallListener {
    fun onDownloadSuccess(file: File, isLocalPkg: Boolean)

    fun onInstallSuccess()

    fun onDownloadingProgress(progress: Int)

    fun onFail(code: String?, errMsg: String?)

    fun onStop()
}
