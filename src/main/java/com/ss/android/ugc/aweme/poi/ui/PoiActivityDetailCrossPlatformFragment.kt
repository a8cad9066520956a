/*
 * Hosts a cross-platform web view that loads a page built from the url argument. onCreate reads
 * the url and onCreateView inflates the layout. onViewCreated then turns the url into a scheme
 * string through SchemeBuilder, sets the web view's layout offsets and loads it. Views are found
 * through an id map that is filled lazily and cleared when the view is destroyed. The lifecycle
 * methods and getCachedView first ask PatchProxy and return early when it reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder
import java.util.HashMap

class PoiActivityDetailCrossPlatformFragment : AmeBaseFragment() {

    companion object {
        @JvmField
        var fragmentRedirect: ChangeQuickRedirect? = null

        @JvmField
        var companionRedirect: ChangeQuickRedirect? = null
    }

    private var url: String? = null
    /**
     * Created on first use by cachedView; maps view ids to views found in the current view
     * hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val cachedView: HashMap<Int, View?>
        get() {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            return viewCache!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this,
                        fragmentRedirect, false, 152199).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // A second check after super.onCreate: a supported result here still lets the base
        // fragment run but skips reading the url.
        if (PatchProxy.proxy(arrayOf<Any>(), this, fragmentRedirect,
                        false, 152200).isSupported) {
            return
        }
        val arguments = arguments
        if (arguments != null) {
            // A missing url key leaves url null, which onViewCreated turns into an empty string.
            url = arguments.getString("url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this,
                fragmentRedirect, false, 152204)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.fragment_poi_activity_detail_cross_platform, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, fragmentRedirect, false, 152203).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(arrayOf<Any>(), this, fragmentRedirect,
                        false, 152198).isSupported) {
            return
        }
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up again
        // instead of a stale one being returned.
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, fragmentRedirect,
                        false, 152202).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Requires the layout to hold poi_cross_platform_view as a CrossPlatformWebView, otherwise
        // the cast throws; the third offset is 80dp in pixels, for example 160 at a density of 2.
        val scheme = SchemeBuilder.parse(url ?: "").build().toString()
        (getCachedView(R.id.poi_cross_platform_view) as CrossPlatformWebView)
            .setLayoutOffsets(1, 0, UIUtils.dip2Px(context, 80f).toInt(), 0, 0)
        (getCachedView(R.id.poi_cross_platform_view) as CrossPlatformWebView).loadUrl(scheme, false, true)
    }

    /**
     * Returns null when the fragment has no view yet; a null findViewById result is stored but
     * read back as a miss, so the next call searches again.
     */
    private fun getCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, fragmentRedirect, false, 152201)
        if (result.isSupported) {
            return result.result as View?
        }
        var cached = cachedView[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            cachedView[id] = cached
        }
        return cached
    }
}
