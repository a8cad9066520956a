/*
 * Turns download-state callbacks into the text and background of an optional status text view,
 * taking strings from an optional activity; when either is null the update is skipped.
 * onDownloadStart records the model so that onDownloadFinished can hand it to the download
 * service's downloadDepend; a finish without an earlier start passes null.
 */
package com.ss.android.ugc.aweme.bullet.business

import android.app.Activity
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DownloadShortInfo
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.aweme.R

internal class DownloadStatusListener(
        private val textView: DmtTextView?,
        private val activity: Activity?)
    : DownloadStatusChangeListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by onDownloadStart and read only by onDownloadFinished.
     */
    private var downloadModel: DownloadModel? = null

    override fun onDownloadActive(downloadShortInfo: DownloadShortInfo, percent: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo, percent), this, patchRedirect, false, 58927).isSupported) return
        textView?.setBackgroundResource(R.drawable.ic_download_doing_bg)
        // The percent is formatted into the download_progress string, e.g. 42 fills its
        // placeholder with 42.
        textView?.text = activity?.getString(R.string.download_progress, percent)
    }

    override fun onDownloadPaused(downloadShortInfo: DownloadShortInfo, percent: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo, percent), this, patchRedirect, false, 58928).isSupported) return
        textView?.text = activity?.resources?.getString(R.string.download_paused)
        textView?.setBackgroundResource(R.drawable.ic_download_doing_bg)
    }

    override fun onIdle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 58930).isSupported) return
        textView?.text = activity?.resources?.getString(R.string.download_start)
        textView?.setBackgroundResource(R.drawable.ic_download_doing_bg)
    }

    override fun onDownloadFailed(downloadShortInfo: DownloadShortInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, patchRedirect, false, 58929).isSupported) return
        textView?.text = activity?.resources?.getString(R.string.gamecenter_app_action_retry)
        // Failure is the only state with a different background; every other callback uses the
        // in-progress drawable.
        textView?.setBackgroundResource(R.drawable.shap_gm_rect_eb)
    }

    override fun onDownloadFinished(downloadShortInfo: DownloadShortInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, patchRedirect, false, 58925).isSupported) return
        textView?.text = activity?.resources?.getString(R.string.download_finish)
        textView?.setBackgroundResource(R.drawable.ic_download_doing_bg)
        // White text is set only here and no other callback resets it, so it persists into later
        // states such as onInstalled.
        activity?.resources?.getColor(R.color.white)?.let {
            textView?.setTextColor(it)
        }
        // A service is created on each finish, and the recorded model goes to its downloadDepend
        // only when that dependency is non-null.
        val service: IAppDownloadService = AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false)
        service.downloadDepend?.startDownload(downloadModel)
    }

    override fun onInstalled(downloadShortInfo: DownloadShortInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, patchRedirect, false, 58926).isSupported) return
        textView?.text = activity?.resources?.getString(R.string.installed)
        textView?.setBackgroundResource(R.drawable.ic_download_doing_bg)
    }

    override fun onDownloadStart(downloadModel: DownloadModel, controller: DownloadController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadModel, controller), this, patchRedirect, false, 58931).isSupported) return
        this.downloadModel = downloadModel
    }
}
