/*
 * Sends the package download events through BdpAppEvent. Each event carries the app's common
 * parameters plus its own keys, and flush sends it. reportDownloadFail only forwards to
 * reportDownloadFailed, so both produce the same event.
 */
package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.core.AppInfo

/** The package download events: mp_download_start and a failed mp_download_result. */
object PkgDownloadReporter {
    @JvmStatic
    fun reportDownloadStart(appInfo: AppInfo, requestType: RequestType) {
        // kv sends the enum by its name, for example "preload". A null or empty compress type is
        // sent as "none".
        BdpAppEvent.builder("mp_download_start", appInfo).kv("request_type", requestType)
            .kv("pkg_compress_type", getCompressTypeName(appInfo.pkgCompressType)).flush()
    }

    @JvmStatic
    fun reportDownloadFailed(appInfo: AppInfo, requestType: RequestType, url: String?, duration: Long,
                             errMsg: String?, httpStatus: Int, contentLength: Long) {
        // kv leaves out a null url or error_msg. The numeric keys are always sent, zero included.
        // result_type is always "fail" here.
        BdpAppEvent.builder("mp_download_result", appInfo).kv("request_type", requestType)
            .kv("pkg_compress_type", getCompressTypeName(appInfo.pkgCompressType)).kv("url", url)
            .kv("duration", duration).kv("result_type", "fail").kv("error_msg", errMsg)
            .kv("http_status", httpStatus).kv("content_length", contentLength).flush()
    }

    /** Same as reportDownloadFailed (the stream requester's name for it). */
    @JvmStatic
    fun reportDownloadFail(appInfo: AppInfo, requestType: RequestType, url: String?, duration: Long,
                           errMsg: String?, httpStatus: Int, contentLength: Long) =
        reportDownloadFailed(appInfo, requestType, url, duration, errMsg, httpStatus, contentLength)

    /** The package's compression as reported: none when the meta names none. */
    @JvmStatic
    fun getCompressTypeName(type: String?): String = if (type.isNullOrEmpty()) "none" else type
}
