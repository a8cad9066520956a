/*
 * Stateless helpers for anchor data and soft-keyboard handling: building an ImageModel from a
 * single URL, copying AnchorLiveData into a StampDetail, and a null-safe emptiness test. The two
 * keyboard methods share getInputMethodManager, and the other helpers stand alone. Every method
 * first asks PatchProxy through the shared redirectTarget. The @JvmStatic methods pass a null
 * receiver and true, and the rest pass this and false.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livehostapi.business.depend.livead.a.StampDetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.model.anchor.AnchorLiveData

object AnchorUtils {

    @JvmStatic
    fun createImageModel(uri: String?, url: String?): ImageModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, url), null, redirectTarget, true, 132701)
        if (result.isSupported) {
            return result.result as ImageModel
        }
        // With no url the uri is dropped as well and a default ImageModel is returned. Otherwise
        // (u, v) gives a model with uri u and the one-element URL list [v].
        if (url == null) {
            return ImageModel()
        }
        val list = ArrayList<String>()
        list.add(url)
        return ImageModel(uri, list)
    }

    @JvmStatic
    fun convertAnchor(originAnchor: AnchorLiveData): StampDetail {
        val result = PatchProxy.proxy(arrayOf<Any>(originAnchor), null, redirectTarget, true, 132704)
        if (result.isSupported) {
            return result.result as StampDetail
        }
        val stampDetail = StampDetail()
        // Null fields become empty strings, so none of these four fields in the result is null;
        // note that remark is stored as screenShotUri.
        stampDetail.stampId = originAnchor.id ?: ""
        stampDetail.screenShotUri = originAnchor.remark ?: ""
        stampDetail.startPageUrl = originAnchor.schema ?: ""
        stampDetail.title = originAnchor.title ?: ""
        stampDetail.stampType = originAnchor.type.toLong()
        return stampDetail
    }

    /**
     * Does nothing when context or view is null. Otherwise it focuses the view and forces the soft
     * keyboard, swallowing any exception thrown along the way.
     */
    fun showKeyboard(context: Context?, view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, view), this, redirectTarget, false, 132702).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        if (view == null) {
            return
        }

        try {
            view.requestFocus()
            getInputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
        }

    }

    fun hideKeyboard(context: Context?, view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, view), this, redirectTarget, false, 132710).isSupported) {
            return
        }
        if (context == null) {
            return
        }

        if (view == null) {
            return
        }

        try {
            val imm = getInputMethodManager(context)
            val windowToken = view.windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
        } catch (e: Exception) {
        }

        // Focus is cleared even if hiding threw, because this call sits outside the try.
        view.clearFocus()

    }


    private fun getInputMethodManager(context: Context): InputMethodManager {
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, redirectTarget, false, 132707)
        if (result.isSupported) {
            return result.result as InputMethodManager
        }
        return SystemServiceProxy.getSystemService(context, Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun <T> isCollectionEmpty(collection: Collection<T>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(collection), this, redirectTarget, false, 132706)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Null and empty both count as empty: null gives true, listOf() gives true and listOf(1)
        // gives false.
        return if (collection == null) {
            true
        } else if (collection.isEmpty()) {
            true
        } else {
            false
        }
    }

    // Robust hot-patch redirect
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null
}
