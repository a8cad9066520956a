/*
 * Fetches a mini-app package for a preload request, either by reusing a verified package cached on
 * disk for the expected version code or by streaming it down. onLoadLocalPkg scans the app's cache
 * directories under a directory lock and passes a match to onFileReady, returning false when none
 * is found. onRequestSync then starts a LoadTask that writes into the version directory's package
 * file and install dir. StreamLoadListener feeds progress, URL switches, failure and completion
 * back into the shared PkgRequestContext. onRequestSync and cancel read and write loadTask and
 * canceled under the instance monitor, so a cancel that lands first stops the task from being
 * started.
 */
package com.bytedance.bdp.appbase.base.launchcache.pkg

import android.content.Context
import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.base.launchcache.LaunchCacheDAO
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.launchcache.StatusFlagType
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgFile
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo
import com.bytedance.bdp.appbase.pkgloader.streamloader.LoadTask
import com.bytedance.bdp.appbase.pkgloader.streamloader.StreamLoadCallback
import com.bytedance.bdp.appbase.errorcode.ErrorCodeUtil
import com.bytedance.bdp.bdpbase.util.IOUtils
import com.tt.miniapphost.util.TimeMeter
import java.io.File

class StreamDownloadPkgRequester(context : Context) : BasePkgRequester(context, RequestType.preload) {
    override fun onLoadLocalPkg(requestContext: PkgRequestContext): Boolean {
        BdpLogger.i(TAG, mRequestType, "onLoadLocalPkg")
        val appInfo = requestContext.appInfo
        // The `!!` throws if the app info carries no appId.
        val cacheAppIdDir = LaunchCacheDAO.getCacheAppIdDir(mContext, appInfo.appId!!)
        // A null lock ends the request as a failure with status 6012, and the method still returns
        // true because the request has been fully handled.
        val lock = cacheAppIdDir.lock()
        if (lock == null) {
            requestContext.costTime = TimeMeter.stop(mBeginRequestPkgTime)
            requestContext.setMessage("onLoadLocalPkg, get lock fail")
            requestContext.statusCode = 6012
            // onRequestPkgFail in this class replaces httpCode and contentLength with -2 before
            // passing the context on.
            requestContext.httpCode = 0
            requestContext.contentLength = 0
            onRequestPkgFail(requestContext)
            return true
        }
        var preferredDir: LaunchCacheDAO.CacheVersionDir? = null
        try {
            val versionCode = appInfo.versionCode //期望使用的versionCode
            val checkAppVersionCode = versionCode
            val appDirs = cacheAppIdDir.listCacheVersionDirs()
            // For example, if a preload-typed directory comes first and a normal-typed one later,
            // both verified for the same version code with existing files, the normal one wins; in
            // the reverse order the first, normal one is kept.
            for (dir in appDirs) {
                if (dir.versionCode == checkAppVersionCode && dir.checkStatusFlag(StatusFlagType.Verified) && dir.pkgFile.exists()) {
                    // the first verified package is taken; a later one replaces it only if it was requested normally
                    if (preferredDir == null || dir.requestType == RequestType.normal) {
                        preferredDir = dir
                    }
                }
            }
        } finally {
            // The finally block releases the lock even if listing or flag checks throw, and the
            // lock is not held while the chosen file is handed on.
            lock.unlock()
        }
        if (preferredDir != null) {
            requestContext.pkgFile = preferredDir.pkgFile
            requestContext.costTime = TimeMeter.stop(mBeginRequestPkgTime)
            requestContext.setMessage("useLocalVerifiedApp")
            requestContext.httpCode = 0
            requestContext.contentLength = 0
            // Returning true marks the request as served from the local cache, so no download
            // follows.
            onFileReady(requestContext)
            return true
        }
        return false
    }

    /**
     * Every failure path through this class reports httpCode -2 and contentLength -2.
     */
    override fun onRequestPkgFail(requestContext: PkgRequestContext) {
        requestContext.httpCode = -2
        requestContext.contentLength = -2L
        super.onRequestPkgFail(requestContext)
    }

    override fun onRequestPkgSuccess(requestContext: PkgRequestContext) {
        super.onRequestPkgSuccess(requestContext)
        val appInfo = requestContext.appInfo
        val file = requestContext.pkgFile!!
    }

    override fun onRequestSync(requestContext: PkgRequestContext) {
        BdpLogger.i(TAG, mRequestType, "onRequestSync")
        val appInfo = requestContext.appInfo
        val cacheAppIdDir = LaunchCacheDAO.getCacheAppIdDir(mContext, appInfo.appId!!)
        // The target directory is keyed by both version code and request type, so preload
        // downloads land apart from other request types.
        val versionDir =
            cacheAppIdDir.getCacheVersionDir(appInfo.versionCode, mRequestType)
        val installDir = versionDir.installDir
        requestContext.requestUrl = appInfo.defaultUrl
        requestContext.pkgFile = versionDir.pkgFile
        val builder = BdpAppEvent.builder("mp_download_start", appInfo)
            .kv("request_type", mRequestType)
        builder.flush()
        PkgDownloadReporter.reportDownloadStart(appInfo, mRequestType)
        requestContext.setMessage("download & check success")
        // This block shares the monitor with cancel; once canceled is set, no task is created or
        // started.
        synchronized(this) {
            if (canceled) {
                return
            }
            val fromFile: File = requestContext.pkgFile!!
            val task = LoadTask(appInfo, fromFile, installDir, "firstLaunchPreloadPkg", mRequestType, false)
            val templateFileListener: PkgRequestCallback = TemplateFileListener(requestContext)
            task.bindStreamLoadFileListener(templateFileListener)
            // Recording the start time before startLoad lets TemplateFileListener measure template
            // duration from this point.
            mStartLoadTs = TimeMeter.currentMillis()
            task.startLoad(StreamLoadListener(requestContext))
            loadTask = task
        }
    }

    /**
     * Cancelling is one-shot: a repeat call only logs an error, and the current task is released
     * and dropped.
     */
    fun cancel() {
        synchronized(this) {
            if (canceled) {
                BdpLogger.e(TAG, "Already canceled before!!")
                return
            }
            canceled = true
            if (loadTask != null) {
                loadTask!!.release()
            }
            loadTask = null
        }
    }

    fun getLoadTask(): LoadTask? {
        synchronized(this) {
            return loadTask
        }
    }

    internal inner class StreamLoadListener(private val requestContext: PkgRequestContext) :
        StreamLoadCallback {
        /**
         * The timer restarts on each URL switch, so reported durations cover one URL attempt at a
         * time.
         */
        private var timer = TimeMeter.newAndStart()
        override fun onInstallSuccess() {
            requestContext.listener.onInstallSuccess()
        }

        override fun onDownloadingProgress(progress: Int) {
            requestContext.listener.onDownloadingProgress(progress)
        }

        override fun onDownloadFailed(code: Int, msg: String) {
            requestContext.costTime = TimeMeter.stop(timer)
            // The streaming loader's code is mapped to an error type, while the raw code is kept
            // as statusCode.
            val retErr = ErrorCodeUtil.mappingStreamDownloadCode(code)
            requestContext.setErrorType(retErr)
            requestContext.setMessage(msg)
            requestContext.statusCode = code
            onRequestPkgFail(requestContext)
        }

        override fun onUrlSwitch(
            code: Int,
            msg: String,
            failedUrl: String,
            nextUrl: String
        ) {
            // Each abandoned URL is reported as a separate failure, with the time spent on it and
            // the same -2 values used by onRequestPkgFail, before the request URL moves to the
            // next one.
            val duration = TimeMeter.stop(timer)
            val error = msg
            PkgDownloadReporter.reportDownloadFail(
                requestContext.appInfo,mRequestType,failedUrl,duration,error, -2,
                -2L
            )
            timer = TimeMeter.newAndStart()
            requestContext.requestUrl = nextUrl
        }

        override fun onDownloadComplete(pkgInfo: PkgInfo) {
            // costTime covers only the last URL attempt, because the timer was reset at every
            // switch.
            requestContext.costTime = TimeMeter.stop(timer)
            onFileReady(requestContext)
        }
    }

    internal inner class TemplateFileListener(val requestContext: PkgRequestContext) : PkgRequestCallback{
        override fun onPkgLoaded(pkgFile: PkgFile) {
            // mStartLoadTs stays 0 until onRequestSync starts a load, so no timing event is sent
            // before then.
            if (mStartLoadTs > 0) {
                val appInfo = requestContext.appInfo
                // Only the template.js file of a Lynx app triggers the template result event.
                if (appInfo.isLynxApp && pkgFile.fileName == "template.js") {
                    val builder =
                        BdpAppEvent.builder("mp_download_template_result", appInfo)
                    builder.kv("request_type", mRequestType).kv("result_type", "success")
                        .kv("duration", TimeMeter.nowDiff(mStartLoadTs))
                        .kv("request_url", requestContext.requestUrl)
                        .kv("content_length", IOUtils.fileSize(pkgFile.size))
                    builder.flush()
                }
            }
        }

    }

    
    /**
     * This field and canceled are read and written only under the instance monitor.
     */
    private var loadTask: LoadTask? = null
    private var canceled: Boolean = false
    /**
     * Start time of the stream load in milliseconds, or 0 if no load has started yet.
     */
    @JvmField
    var mStartLoadTs: Long = 0

    companion object {
        private const val TAG = "StreamPreloadPkgRequester"
    }
}
