package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.pkgloader.streamloader.LoadTask
import com.bytedance.bdp.appbase.pkgloader.streamloader.StreamLoadCallback
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.appbase.service.protocol.launchcache.StreamPackageService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService
import java.io.File

/**
 * Gets the app's package through a StreamDownloadPkgRequester on a worker thread; once its load
 * task has installed it, the app's paths resolve to the installed files. A verified copy that an
 * earlier open kept is installed by a local load task.
 */
class LaunchCachePkgServiceImpl(context: BaseAppContext) : StreamPackageService(context) {
    private var requester: StreamDownloadPkgRequester? = null
    private var localTask: LoadTask? = null

    override fun downloadPackage(params: PackageDownloadParams, listener: StreamDownloadInstallListener) {
        val app = BdpManager.getInst().getService(BdpContextService::class.java).hostApplication
        val pkgRequester = StreamDownloadPkgRequester(app)
        requester = pkgRequester
        pkgRequester.request(params.appInfo, { BdpThreadUtil.runOnWorkIO(it) }, object : StreamDownloadInstallListener by listener {
            override fun onInstallSuccess() {
                appContext.getService(ProtocolLoadService::class.java).setLoadTask(localTask ?: pkgRequester.getLoadTask())
                listener.onInstallSuccess()
            }

            override fun onDownloadSuccess(file: File, isLocalPkg: Boolean) {
                listener.onDownloadSuccess(file, isLocalPkg)
                if (isLocalPkg) {
                    val task = LoadTask(params.appInfo, file, File(file.parentFile, "install"), "localPkg", pkgRequester.mRequestType, true)
                    localTask = task
                    val installed = this
                    task.startLoad(object : StreamLoadCallback {
                        override fun onInstallSuccess() = installed.onInstallSuccess()
                        override fun onDownloadFailed(code: Int, msg: String) = installed.onFail(code.toString(), msg)
                        override fun onDownloadingProgress(progress: Int) {}
                        override fun onUrlSwitch(code: Int, msg: String, failedUrl: String, nextUrl: String) {}
                        override fun onDownloadComplete(pkgInfo: PkgInfo) {}
                    })
                }
            }

            /** A failed package (e.g. its MD5 check) stops its load task, so it is not installed. */
            override fun onFail(code: String?, errMsg: String?) {
                pkgRequester.cancel()
                listener.onFail(code, errMsg)
            }
        })
    }

    override fun onDestroy() {
        requester?.cancel()
        localTask?.release()
    }
}
