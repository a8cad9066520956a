/*
 * Fetches and checks one app package per request. request() runs on the given scheduler and first
 * lets the subclass serve a local package; otherwise it sets the context to downloading and hands
 * off to the subclass's synchronous fetch. Download callbacks reach RequestStreamListener, whose
 * success path calls onFileReady. That step checks the file's MD5 under the per-app cache
 * directory lock, then flags the version directory Verified or clears it. Failures and verified
 * downloads end in onRequestPkgFail or onRequestPkgSuccess, which log, report monitor status and
 * then notify the caller's listener, with PkgRequestContext carrying error code, message, status,
 * timing and URL between steps.
 */
package com.bytedance.bdp.appbase.base.launchcache.pkg

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.bytedance.bdp.appbase.errorcode.ErrorCode
import com.bytedance.bdp.appbase.errorcode.ErrorCodeUtil
import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.base.launchcache.LaunchCacheDAO
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.launchcache.StatusFlagType
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoHelper
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor
import com.bytedance.bdp.appbase.base.thread.Scheduler
import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo
import com.bytedance.bdp.appbase.pkgloader.streamloader.StreamLoadListener
import com.bytedance.bdp.bdpbase.util.IOUtils
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.util.TimeMeter

import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

abstract class BasePkgRequester(
    @JvmField val mContext: Context,
    @JvmField val mRequestType: RequestType
) {

    /**
     * Restarted at each request() call; request() stops it to get the duration it records when the
     * request throws.
     */
    @JvmField
    var mBeginRequestPkgTime: TimeMeter? = null

    /**
     * Verifies the package while holding the app-id cache directory lock, which the finally block
     * releases even if a callback throws. A package counts as matched only when the file exists
     * and its lowercased digest starts with the lowercased expected md5. An empty expected md5, a
     * null digest or a missing file all fail with status 1000, and the reason goes into
     * extraInfoMap.
     */
    protected fun onFileReady(
        requestContext: PkgRequestContext
    ) {
        val appInfo = requestContext.appInfo
        val cacheAppIdDir = LaunchCacheDAO.getCacheAppIdDir(mContext, appInfo.appId!!)
        val lock = cacheAppIdDir.lock()
        // Without the lock the version directory is left untouched, and the request fails with
        // status 6012 before any check.
        if (lock == null) {
            requestContext.updateErrorCode(ErrorCode.MAIN.GET_LAUNCHCACHE_FILE_LOCK_FAIL.code)
            requestContext.updateErrorMsg("requestPkgSuccess, get lock fail")
            requestContext.statusCode = 6012
            onRequestPkgFail(requestContext)
            return
        }
        var md5IsMatched = false
        try {
            val extraInfoMap = HashMap<String, String>()
            // 获得缓存版本存放的目录
            val cacheVersionDir =
                cacheAppIdDir.getCacheVersionDir(appInfo.versionCode, mRequestType)
            val pkgFilePath = requestContext.pkgFile
            var pkgFileNotFound = !pkgFilePath!!.exists()
            if (!pkgFileNotFound) {
                if (TextUtils.isEmpty(appInfo.md5)) {
                    extraInfoMap["error_msg"] = "MD5 string empty"
                } else {
                    // 计算下载的包的MD5
                    val calculatedDigest = IOUtils.calculateMD5(pkgFilePath, 8192)
                    if (calculatedDigest == null) {
                        extraInfoMap["error_msg"] = "calculatedDigest null"
                    } else {
                        val md5 = calculatedDigest.lowercase(Locale.getDefault())
                        val providedMD5 = appInfo.md5!!.lowercase(Locale.getDefault())
                        // Only a prefix match is needed: an expected "ab12" matches a computed
                        // "ab12f0…", while "AB12" matches too because both sides are lowercased
                        // first.
                        if (!md5.startsWith(providedMD5)) {
                            extraInfoMap["error_msg"] = "calculatedDigest is not match"
                            extraInfoMap["calculated_digest"] = calculatedDigest
                            extraInfoMap["provided_digest"] = appInfo.md5!!
                        } else {
                            md5IsMatched = true
                        }
                    }
                }
            } else {
                extraInfoMap["error_msg"] = "pkgFile not found pkgFilePath:" + pkgFilePath.absolutePath
            }

            // The Verified flag is set before listeners hear of success; on a mismatch the version
            // directory is cleared while the lock is still held.
            if (md5IsMatched) {
                cacheVersionDir.setStatusFlagLocked(StatusFlagType.Verified)
                onRequestPkgSuccess(requestContext)
            } else {
                requestContext.updateErrorCode(ErrorCode.DOWNLOAD.PKG_MD5_ERROR.code)
                requestContext.updateErrorMsg("md5 verify failed")
                requestContext.extraInfoMap = extraInfoMap
                requestContext.statusCode = 1000
                cacheVersionDir.clearLocked()
                onRequestPkgFail(requestContext)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Logs the failure and reports a download failure only when the context got past local
     * loading. It then sends a status-rate event with the status code and the extra info merged
     * into the JSON, and finally calls listener.onFail. A JSONException while building the payload
     * is logged, and the listener is still notified.
     */
    protected open fun onRequestPkgFail(requestContext: PkgRequestContext) {
        val appInfo = requestContext.appInfo
        BdpLogger.e("BasePkgRequester", mRequestType, requestContext.errorMsg)
        if (requestContext.extraInfoMap != null) {
            BdpLogger.e("BasePkgRequester", mRequestType, requestContext.extraInfoMap)
        }
        if (requestContext.isDownloading) {
            PkgDownloadReporter.reportDownloadFailed(appInfo, mRequestType,
                requestContext.url, requestContext.duration,
                requestContext.errorMsg, requestContext.httpStatus, requestContext.contentLength)
        }

        // 埋出错日志
        val errorMsg = requestContext.errorMsg
        val extraInfoMap = requestContext.extraInfoMap
        val statusCode = requestContext.statusCode
        try {
            val jsonObject = JSONObject()
            jsonObject.put("errMsg", errorMsg)
            jsonObject.put("appInfo", appInfo.toString())
            jsonObject.put("_param_for_special", if (appInfo.isGame) "micro_game" else "micro_app")
            if (extraInfoMap != null) {
                // Extra entries are put after errMsg, so an extra key named "errMsg" would replace
                // it.
                for ((key, value) in extraInfoMap) {
                    jsonObject.put(key, value)
                }
            }
            BdpAppMonitor.statusRate(appInfo, AppInfoHelper.getErrorMpServiceName(mRequestType), statusCode, jsonObject)
        } catch (e: JSONException) {
            AppBrandLogger.eWithThrowable("PkgDownloadHelper", "uploadDownloadInstallFailMpMonitor", e)
        }

        requestContext.listener.onFail(requestContext.errorCode, requestContext.errorMsg)
    }

    /**
     * Runs on the scheduler thread after isDownloading is set; any exception it throws becomes a
     * failure with status 1002 in request().
     */
    protected abstract fun onRequestSync(requestContext: PkgRequestContext)

    /**
     * For downloaded packages, emits an mp_download_result event. Every call sends status 0 to a
     * service chosen by request type, then reports progress 100. It passes the file to
     * onDownloadSuccess, with the second argument true when nothing was downloaded.
     */
    protected open fun onRequestPkgSuccess(requestContext: PkgRequestContext) {
        if (requestContext.isDownloading) {
            val contentLength = requestContext.contentLength
            val builder = BdpAppEvent.builder("mp_download_result", requestContext.appInfo)
                .kv("request_type", mRequestType)
                .kv("pkg_compress_type", PkgDownloadReporter.getCompressTypeName(requestContext.appInfo.pkgCompressType))
                .kv("url", requestContext.url)
                .kv("duration", requestContext.duration)
                .kv("result_type", "success")
                .kv("http_status", requestContext.httpStatus)
            // A known length is sent in KB by integer division, so 5000 bytes gives 4; a negative
            // length is passed on unchanged.
            var reportedLength = contentLength
            if (contentLength >= 0L) {
                // reported in KB
                reportedLength = contentLength / 1024L
            }
            builder.kv("content_length", reportedLength).flush()
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("errMsg", requestContext.errorMsg)
            jsonObject.put("_param_for_special", if (requestContext.appInfo.isGame) "micro_game" else "micro_app")
            // Preload requests report to their own service; every other request type shares
            // mp_start_download_case.
            val serviceName = when (mRequestType) {
                RequestType.preload -> "es_preload_download_case"
                else -> "mp_start_download_case"
            }
            BdpAppMonitor.statusRate(requestContext.appInfo, serviceName, 0, jsonObject)
        } catch (e: Exception) {
            AppBrandLogger.eWithThrowable("PkgDownloadHelper", "uploadDownloadSuccessMpMonitor", e)
        }
        requestContext.listener.onDownloadingProgress(100)
        val pkgFile = requestContext.pkgFile
        requestContext.listener.onDownloadSuccess(pkgFile!!,!requestContext.isDownloading)
    }

    fun request(
        appInfo: AppInfo,
        scheduler: Scheduler,
        streamDownloadInstallListener: StreamDownloadInstallListener
    ) {
        mBeginRequestPkgTime = TimeMeter.newAndStart()

        val requestContext = PkgRequestContext(appInfo, streamDownloadInstallListener)
        scheduler.execute {
            try {
                // A true result ends the task here without any listener call from this class;
                // notifying the listener is then up to the subclass.
                if (onLoadLocalPkg(requestContext)) {
                    return@execute
                }
                requestContext.isDownloading = true
                onRequestSync(requestContext)
            } catch (e: Exception) {
                BdpLogger.e("BasePkgRequester", mRequestType, e)
                // Measured from mBeginRequestPkgTime, which a later request() on the same instance
                // would replace.
                requestContext.duration = TimeMeter.stop(mBeginRequestPkgTime)
                requestContext.updateErrorCode(ErrorCode.DOWNLOAD.UNKNOWN.code)
                requestContext.updateErrorMsg(Log.getStackTraceString(e))
                requestContext.statusCode = 1002
                onRequestPkgFail(requestContext)
            }
        }
    }

    protected abstract fun onLoadLocalPkg(requestContext: PkgRequestContext): Boolean

    /**
     * Adapts stream-loader callbacks to this requester for one request context; its timer measures
     * the current URL attempt only.
     */
    inner class RequestStreamListener(
        private val requestContext: PkgRequestContext
    ) : StreamLoadListener {

        private var requestTimer: TimeMeter = TimeMeter.newAndStart()

        override fun onDownloadSuccess(info: PkgInfo) {
            requestContext.duration = TimeMeter.stop(requestTimer)
            onFileReady(requestContext)
        }

        override fun onDownloadFail(errorCode: Int, errMsg: String) {
            requestContext.duration = TimeMeter.stop(requestTimer)

            // The mapped code becomes the context's error code, while the raw loader code is kept
            // as statusCode for the monitor event.
            requestContext.updateErrorCode(
                ErrorCodeUtil.mappingStreamDownloadCode(errorCode))
            requestContext.updateErrorMsg(errMsg)
            requestContext.statusCode = errorCode
            onRequestPkgFail(requestContext)
        }

        override fun onDownloadingProgress(progress: Int) {
            requestContext.listener
                .onDownloadingProgress(progress)
        }

        override fun onInstallSuccess() {
            requestContext.listener.onInstallSuccess()
        }

        /**
         * Reports the abandoned URL as a failed download, using -2 for HTTP status and -2L for
         * content length. It restarts the timer so the next attempt's duration excludes earlier
         * ones, and switches url so later reports name nextUrl.
         */
        override fun onRetry(errorCode: Int, errorStr: String, failedUrl: String, nextUrl: String) {
            PkgDownloadReporter.reportDownloadFailed(
                requestContext.appInfo,
                mRequestType,
                failedUrl,
                TimeMeter.stop(requestTimer),
                errorStr,
                -2,
                -2L
            )
            requestTimer = TimeMeter.newAndStart()
            requestContext.url = nextUrl
        }

    }

    companion object

}
