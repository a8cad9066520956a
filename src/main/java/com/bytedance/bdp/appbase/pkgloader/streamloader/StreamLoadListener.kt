package com.bytedance.bdp.appbase.pkgloader.streamloader

import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo

/** Told how a package stream goes: progress, URL retries, the downloaded package, its install. */
interface StreamLoadListener {
    fun onDownloadSuccess(info: PkgInfo)

    fun onDownloadFail(errorCode: Int, errMsg: String)

    fun onDownloadingProgress(progress: Int)

    fun onInstallSuccess()

    fun onRetry(errorCode: Int, errorStr: String, failedUrl: String, nextUrl: String)
}
