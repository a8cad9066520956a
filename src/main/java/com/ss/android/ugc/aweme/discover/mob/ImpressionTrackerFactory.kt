/*
 * Finds, stores and clears the SearchParamBuilder tied to a view through ViewParamStore.
 * getSearchParam first tries the view itself. If that fails and the view's context is a
 * FragmentActivity, it tries the window's decor view. Otherwise it falls back to a default
 * builder, so callers get a builder even when nothing was bound.
 */
package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class ImpressionTrackerFactory {
    fun getSearchParam(view: View): SearchParamBuilder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(view),
            this,
            sChangeQuickRedirect,
            false,
            87946
        )
        // When the proxy takes over the call, its result is cast and returned in place of the
        // lookup below.
        if (result.isSupported) {
            return result.result as SearchParamBuilder
        }
        var searchMob = ViewParamStore.find(view)
        if (searchMob == null) {
            val context = view.context
            // Only a FragmentActivity context gets the decor-view fallback; any other context goes
            // straight to the default builder.
            if (context is FragmentActivity) {
                searchMob = ViewParamStore.find(context.window.decorView)
            }
        }
        return searchMob ?: SearchParamBuilder.createDefault()
    }

    /** The search parameters that view finds, for an event of it. */
    fun create(view: View): SearchParamBuilder = getSearchParam(view)

    fun setSearchParam(view: View, param: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, param), this, sChangeQuickRedirect, false, 87944).isSupported) {
            return
        }
        ViewParamStore.bind(view, param)
    }

    fun clearSearchParam(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, sChangeQuickRedirect, false, 87945).isSupported) {
            return
        }
        // After this unbind, getSearchParam for the same view falls back to the decor view or to
        // the default builder.
        ViewParamStore.unbind(view)
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
