/*
 * Builds the bottom bar of an image preview: a page number indicator, a title and a download
 * button. attach inflates the bar into the host container and must run before bindPager, which
 * reads the host's transfer config to size and show the indicators and to wire the download click.
 * A click picks the URL at the indicator's current item and asks for storage permission.
 * SaveProgress puts the button into loading, and onTaskError shows a toast and returns it to
 * normal. Most methods first ask PatchProxy and return early when it reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.permission.PermissionUtils
import com.ss.android.ugc.aweme.poi.preview.host.PreviewHost
import com.ss.android.ugc.aweme.poi.preview.host.PreviewView
import com.ss.android.ugc.aweme.poi.preview.view.indicator.NumberIndicator
import com.ss.android.ugc.aweme.poi.preview.view.indicator.TitleIndicator
import com.ss.android.ugc.aweme.profile.ui.widget.StatedButton

class PreviewBottomBar : PreviewView {

    /**
     * Set in attach; bindPager, the click handler and onTaskError read it, so they throw if attach
     * has not run.
     */
    lateinit var host: PreviewHost

    private var barView: View? = null

    var numberIndicator: NumberIndicator? = null

    private var titleIndicator: TitleIndicator? = null

    var downloadButton: StatedButton? = null

    /** The save's progress: the download button stays loading until the save ends. */
    @JvmField
    val progressView = SaveProgress()

    /**
     * An inner class, so show reaches the enclosing bar's downloadButton; it does nothing while
     * the button is still null before attach.
     */
    inner class SaveProgress {
        fun show() {
            downloadButton?.showLoading()
        }
    }

    override fun attach(container: FrameLayout, host: PreviewHost) {
        if (PatchProxy.proxy(arrayOf<Any>(container, host), this, patchRedirect, false, 151454).isSupported) {
            return
        }
        this.host = host
        val inflater = LayoutInflater.from(container.context)
        // Inflated with a null root, so the layout's own root layout params are dropped and
        // replaced below by full width and content height, pinned to the container's bottom.
        barView = inflater.inflate(R.layout.poi_preview_bottom_bar, null)
        val view = barView!!
        numberIndicator = view.findViewById(R.id.poi_preview_number)
        titleIndicator = view.findViewById(R.id.poi_preview_title)
        downloadButton = view.findViewById(R.id.poi_preview_download)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        container.addView(view, layoutParams)
    }

    override fun detach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 151455).isSupported) {
            return
        }
        // Does nothing before attach; the view is only removed from its parent, and barView keeps
        // its reference.
        val view = barView ?: return
        val parent = view.parent as ViewGroup?
        parent?.removeView(view)
    }

    override fun bindPager(pager: ViewPager) {
        if (PatchProxy.proxy(arrayOf<Any>(pager), this, patchRedirect, false, 151450).isSupported) {
            return
        }
        // Undoes hide. Needs attach first, since barView and the indicators are dereferenced with
        // !!.
        barView!!.visibility = View.VISIBLE
        val realSize = host.transferConfig.realSize
        numberIndicator!!.setRealSize(realSize)
        numberIndicator!!.setViewPager(pager)
        // A single image or none needs no page count, so realSize 1 hides the indicator and 2
        // shows it.
        if (realSize <= 1) {
            numberIndicator!!.setVisibility(View.GONE)
        } else {
            numberIndicator!!.setVisibility(View.VISIBLE)
        }
        downloadButton?.let { downloadButton ->
            if (host.getActivityContext() is Activity) {
                if (host.transferConfig.enableDownload) {
                    // Assumes the indicator's parent is a RelativeLayout, otherwise the cast
                    // throws; the rule pins the indicator to the left while the button is shown.
                    val params = numberIndicator!!.getLayoutParams() as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    numberIndicator!!.setLayoutParams(params)
                    downloadButton.visibility = View.VISIBLE
                    downloadButton.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(v), this, onClickRedirect,
                                            false, 151448).isSupported) {
                                return
                            }
                            ClickAgent.onClick(v)
                            // The indicator's current item is checked against imageUrls with no
                            // wrap. With three URLs, item 3 or -1 does nothing and item 2 saves
                            // the third URL; an empty URL at a valid item shows the no-image error
                            // toast.
                            val currentItem = numberIndicator!!.currentItem
                            val photoList = host.transferConfig.imageUrls
                            if (currentItem >= 0 && currentItem < photoList.size) {
                                val photoUrl = photoList[currentItem]
                                if (!TextUtils.isEmpty(photoUrl)) {
                                    savePhoto(photoUrl)
                                } else {
                                    ToastHelper.makeErrorToast(host.getActivityContext(), R.string.gallery_no_image).show()
                                }
                            }
                        }
                    })
                } else {
                    downloadButton.visibility = View.GONE
                }
            }
        }
        // Runs whether or not download is enabled; the title indicator hooks its own page listener
        // onto the pager.
        titleIndicator?.setData(pager, host)
    }

    private fun savePhoto(photoUrl: String) {
        if (PatchProxy.proxy(arrayOf<Any>(photoUrl), this,
                        patchRedirect, false, 151449).isSupported) {
            return
        }
        // The save continues in StoragePermissionCallback, which receives this bar and the URL.
        PermissionUtils.requestPermissions(
            host.getActivityContext() as Activity,
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            StoragePermissionCallback(this, photoUrl)
        )
    }

    /**
     * Shows the gallery_saved toast and returns the download button from loading to normal; the
     * result is null unless PatchProxy supplies one.
     */
    @Throws(Exception::class)
    fun onTaskError(task: Task<*>?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(task), this, patchRedirect, false, 151452)
        if (result.isSupported) {
            return result.result
        }
        ToastHelper.makeToast(host.getActivityContext(), R.string.gallery_saved)
            .show()
        downloadButton!!.showNormal()
        return null
    }

    /**
     * Only hides the bar; it stays in the container, and bindPager makes it visible again.
     */
    override fun hide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 151458).isSupported) {
            return
        }
        val view = barView ?: return
        view.visibility = View.GONE
    }

    /**
     * Redirect fields read by the PatchProxy checks: onClickRedirect serves the download click
     * listener and patchRedirect serves the other methods.
     */
    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var onClickRedirect: ChangeQuickRedirect? = null
    }
}
