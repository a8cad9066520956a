package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.core.AppInfo
import java.io.File

/**
 * One package request: the app, its listener, the file, and what the request found (duration, HTTP
 * status, content length, error). costTime, httpCode, requestUrl and setMessage/setErrorType are
 * the names the stream requester uses for the same values.
 */
class PkgRequestContext(val appInfo: AppInfo, val listener: StreamDownloadInstallListener) {
    var pkgFile: File? = null
    var isDownloading = false
    var url: String? = null
    var duration = 0L
    var httpStatus = 0
    var contentLength = 0L
    var statusCode = 0
    var errorCode: String? = null
        private set
    var errorMsg: String? = null
        private set
    var extraInfoMap: Map<String, String>? = null

    var costTime: Long
        get() = duration
        set(value) {
            duration = value
        }

    var httpCode: Int
        get() = httpStatus
        set(value) {
            httpStatus = value
        }

    var requestUrl: String?
        get() = url
        set(value) {
            url = value
        }

    fun updateErrorCode(code: String) {
        errorCode = code
    }

    fun updateErrorMsg(msg: String?) {
        errorMsg = msg
    }

    fun setErrorType(code: String) = updateErrorCode(code)

    fun setMessage(msg: String?) = updateErrorMsg(msg)
}
