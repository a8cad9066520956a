/*
 * Implements IProfileDownloadDepend as a singleton that passes each call on to another
 * IProfileDownloadDepend. Each method first asks PatchProxy with its own id. If the proxy reports
 * the call as supported, its result is cast and returned. Otherwise the call goes to the delegate.
 */
package com.ss.android.ugc.aweme.profile.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.profile.download.IProfileDownloadDepend

object ProfileDownloadDependDelegate : IProfileDownloadDepend {
    /**
     * Read once, when the object is first initialized. From then on, every forwarded call goes to
     * that same instance.
     */
    private val delegate: IProfileDownloadDepend =
            ProfileDownloadDependHolder.getTTDownloaderDepend()
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun createDownloadModel(downloadUrl: String, mobClick: MobClick): AdDownloadModel {
        val proxy = PatchProxy.proxy(arrayOf(downloadUrl, mobClick), this, changeQuickRedirect, false, 157205)
        return if (proxy.isSupported) {
            // An `as` cast to a non-null type, so a proxy result that is null or of another type
            // throws instead of returning.
            proxy.result as AdDownloadModel
        } else {
            delegate.createDownloadModel(downloadUrl, mobClick)
        }
    }

    override fun getTTDownloader(): TTDownloader {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 157206)
        return if (proxy.isSupported) {
            proxy.result as TTDownloader
        } else {
            delegate.getTTDownloader()
        }
    }
}
