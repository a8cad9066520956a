package com.bytedance.bdp.appbase.pkgloader.streamloader

import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo

/** Told how a LoadTask goes: progress, a switch to the next URL, the downloaded package, its install. */
interface StreamLoadCallback {
    fun onInstallSuccess()

    fun onDownloadingProgress(progress: Int)

    fun onDownloadFailed(code: Int, msg: String)

    fun onUrlSwitch(code: Int, msg: String, failedUrl: String, nextUrl: String)

    fun onDownloadComplete(pkgInfo: PkgInfo)
}
