/*
 * Shows a place detail page inside a CrossPlatformWebView. onCreate reads a url string and a
 * serialized PoiInfo from the fragment arguments into two fields. onCreateView inflates the
 * layout, and onViewCreated adds the place id, item id and platform sources as query parameters to
 * that url before loading it, so the arguments must be read before the view is built. Views looked
 * up by id are kept in a map that lives as long as the fragment and is emptied in onDestroyView.
 */
package com.ss.android.ugc.aweme.poi.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder
import com.ss.android.ugc.aweme.poi.model.PoiInfo

class PoiDetailCrossPlatformFragment : AmeBaseFragment() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var pageUrl: String? = null
    private var poiInfo: PoiInfo? = null
    /**
     * Created on first lookup; maps a view id to the result of findViewById on the current view
     * tree, including null results.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * When PatchProxy.proxy reports the call as supported, its result is returned and the lookup
     * below is skipped; every method here starts with the same check.
     */
    fun findCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewId), this, patchRedirect, false, 152881)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        if (view == null) {
            // Before onCreateView, or after the view is destroyed, there is no tree, so null is
            // returned and nothing is cached.
            view = getView() ?: return null
            view = view.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 152879).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData(): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 152880).isSupported) {
            return
        }
        // Without arguments both fields stay null, and onViewCreated then works with an empty url
        // and empty parameter values.
        val arguments: Bundle = getArguments() ?: return
        this.pageUrl = arguments.getString("url")
        this.poiInfo = arguments.getSerializable("poi_bundle") as PoiInfo?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, patchRedirect, false, 152885)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.fragment_poi_detail_cross_platform, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 152884).isSupported) {
            return
        }
        super.onDestroyView()
        // The cached views belong to the destroyed tree; emptying the map makes the next lookup
        // search the new tree if the view is created again.
        clearViewCache()
    }

    private fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 152878).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, patchRedirect, false, 152883).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Missing values are passed as empty strings rather than skipping the parameter.
        val url: String = SchemeBuilder.parseScheme(pageUrl ?: "")
                .appendParam("poi_id", poiInfo?.poiId ?: "")
                .appendParam("item_id", poiInfo?.awemeid ?: "")
                .appendParam("spu_platform_sources", poiInfo?.spuPlatformSources ?: "")
                .build().toString()
        (findCachedView(R.id.poi_cross_platform_view) as CrossPlatformWebView).setInsets(1, 0, UIUtils.dip2Px(getContext(), 80f).toInt(), 0, 0)
        (findCachedView(R.id.poi_cross_platform_view) as CrossPlatformWebView).loadUrl(url, false, true)
    }
}
