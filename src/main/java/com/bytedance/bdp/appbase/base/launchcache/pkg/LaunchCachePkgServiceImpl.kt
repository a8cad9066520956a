package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.appbase.service.protocol.launchcache.StreamPackageService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService

/**
 * Gets the app's package through a StreamDownloadPkgRequester on a worker thread; once its load
 * task has installed it, the app's paths resolve to the installed files.
 */
class LaunchCachePkgServiceImpl(context: BaseAppContext) : StreamPackageService(context) {
    private var requester: StreamDownloadPkgRequester? = null

    override fun downloadPackage(params: PackageDownloadParams, listener: StreamDownloadInstallListener) {
        val app = BdpManager.getInst().getService(BdpContextService::class.java).hostApplication
        val pkgRequester = StreamDownloadPkgRequester(app)
        requester = pkgRequester
        pkgRequester.request(params.appInfo, { BdpThreadUtil.runOnWorkIO(it) }, object : StreamDownloadInstallListener by listener {
            override fun onInstallSuccess() {
                appContext.getService(ProtocolLoadService::class.java).setLoadTask(pkgRequester.getLoadTask())
                listener.onInstallSuccess()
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
    }
}
