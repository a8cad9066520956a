/*
 * Supplies the search router used from the homepage. It adds an enter_method of
 * homepage_fresh_search to the route that BaseSearchRouter builds, and it creates a
 * SearchPopupWidget opened on the general tab.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.widget.SearchPopupWidget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.router.RouteBuilder

public class SearchHomepageRouter : BaseSearchRouter() {
    public companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    public override fun getRouterUrlBuilder(aweme: Aweme?): RouteBuilder {
        // When a patch is installed for this method, PatchProxy reports it as supported and the
        // patched result is returned. The local body runs only when no patch is installed.
        val result = PatchProxy.proxy(arrayOf<Any?>(aweme), this, patchRedirect, false, 86677)
        if (result.isSupported) {
            return result.result as RouteBuilder
        }
        // The parent's builder is reused and only enter_method is appended. The value comes from
        // getEventType, so changing that override changes this parameter too.
        return super.getRouterUrlBuilder(aweme).addParam("enter_method", getEventType())
    }

    public override fun createWidget(): SearchPopupWidget? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 86676)
        if (result.isSupported) {
            return result.result as SearchPopupWidget
        }
        return SearchPopupWidget(getContext(), SearchTabList.GENERAL_INDEX, true)
    }

    public override fun getEventType(): String {
        return "homepage_fresh_search"
    }
}
