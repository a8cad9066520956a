/*
 * Context-bound service whose subclasses download the package described by PackageDownloadParams
 * and report to a StreamDownloadInstallListener.
 */
package com.bytedance.bdp.appbase.service.protocol.launchcache

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.launchcache.pkg.PackageDownloadParams
import com.bytedance.bdp.appbase.base.launchcache.pkg.StreamDownloadInstallListener

/**
 * 小程序抽象下载
 *
 */
abstract class StreamPackageService(mAppContext: BaseAppContext) : ContextService<BaseAppContext>(mAppContext) {

    @JvmField
    val appContext: BaseAppContext = mAppContext

    abstract fun downloadPackage(params: PackageDownloadParams, listener: StreamDownloadInstallListener)
}
