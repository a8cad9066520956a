/*
 * Keeps one SearchParams per activity by storing it in a ViewModel scoped to the FragmentActivity
 * behind a Context, so any view reaching that activity shares the value. setParam writes into the
 * ViewModel and getParam reads it back. When nothing has been set, getParam returns a default
 * SearchParams instead. Both methods resolve the activity with ViewUtils.getActivity and throw
 * TypeCastException when it yields null.
 */
package com.ss.android.ugc.aweme.search.model

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import kotlin.TypeCastException

class SearchResultParamProvider : ViewModel() {

    /**
     * Stays null until setParam runs; getParam never exposes this null to callers.
     */
    var param: SearchParams? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getParam(context: Context) : SearchParams {
            var patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 164429)
            if (patch.isSupported) {
                return patch.result as SearchParams
            }
            // The cast below throws ClassCastException if the resolved activity isn't a
            // FragmentActivity.
            val activity = ViewUtils.getActivity(context)
            return if (activity != null) {
                // The default object is not stored back, so edits to it are lost unless passed to
                // setParam, and each such call returns a different instance.
                ViewModelProviders.of(activity as FragmentActivity).get(SearchResultParamProvider::class.java).param
                        ?: SearchParams()
            } else {
                throw TypeCastException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")
            }
        }

        @JvmStatic
        fun setParam(context: Context, param: SearchParams) {
            var patch = PatchProxy.proxy(arrayOf<Any>(context, param), this, changeQuickRedirect, false, 164430)
            if (patch.isSupported) {
                return
            }
            val activity = ViewUtils.getActivity(context)
            if (activity != null) {
                ViewModelProviders.of(activity as FragmentActivity).get(SearchResultParamProvider::class.java).param = param
            } else {
                throw TypeCastException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")
            }
        }
    }
}
