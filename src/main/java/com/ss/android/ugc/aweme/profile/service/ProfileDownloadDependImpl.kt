/*
 * Supplies download models and the TTDownloader for profile code. Each method first asks
 * PatchProxy with its own id and returns the proxy's cast result when it reports supported.
 * Otherwise createDownloadModel builds the model with DownloadModelFactory from the URL and
 * MobClick, and getTTDownloader takes the downloader from the app download service.
 */
package com.ss.android.ugc.aweme.profile.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.app.download.util.DownloadComponentUtil
import com.ss.android.ugc.aweme.app.download.model.DownloadModelFactory
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.profile.download.IProfileDownloadDepend

class ProfileDownloadDependImpl : IProfileDownloadDepend {
   /**
    * Kept in the companion, so one redirect value is shared by every instance.
    */
   companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun createDownloadModel(downloadUrl: String, mobClick: MobClick): AdDownloadModel {
        val proxy = PatchProxy.proxy(arrayOf(downloadUrl, mobClick), this, changeQuickRedirect, false, 157207)
        return if (proxy.isSupported) {
            proxy.result as AdDownloadModel
        } else {
            DownloadModelFactory.createDownloadModel(downloadUrl, mobClick)
        }
    }

    /**
     * The download service is looked up again on each call rather than being held in a field.
     */
    override fun getTTDownloader(): TTDownloader {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 157208)
        return if (proxy.isSupported) {
            proxy.result as TTDownloader
        } else DownloadComponentUtil.getAppDownloadService().getTTDownloader()
    }
}
