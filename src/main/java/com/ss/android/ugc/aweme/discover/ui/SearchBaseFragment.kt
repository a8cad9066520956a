/*
 * Base for search-result tab fragments, carrying the search state a tab is given, from params and
 * keyword to paging, session and entry point. It also marks each tab as a lazy page. Four of the
 * five string setters start with a patch guard, as do onSearchParamSet, onDestroyView and
 * filterOption, so a handled patch skips the body. filterOption reads through searchParam;
 * onSearchParamSet is an empty hook, and subclasses must supply getTagName.
 */
package com.ss.android.ugc.aweme.discover.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.lego.lazy.LazyFragmentPagerAdapter
import com.ss.android.ugc.aweme.search.filter.FilterOption
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * 各搜索结果内容基类
 *
 */
abstract class SearchBaseFragment : AmeBaseFragment(), LazyFragmentPagerAdapter.LazyPage {

    /**
     * filterOption reads this field, and a null value here makes it return null.
     */
    var searchParam: SearchParams? = null

    var searchResultParam: SearchParams? = null

    var keyword: String = ""
        set(value) {
            // When a patch handles the set, the assignment is skipped and keyword keeps its old
            // value. The source, sessionId and enterFrom setters behave the same way.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    sChangeQuickRedirect,
                    false,
                    89297
                ).isSupported
            ) return
            field = value
        }
    /**
     * Unlike the four guarded strings, this is a plain property with no patch check.
     */
    var labelName: String = ""

    var offset: Int = 0

    var source: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    sChangeQuickRedirect,
                    false,
                    89306
                ).isSupported
            ) return
            field = value
        }

    var sessionId: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    sChangeQuickRedirect,
                    false,
                    89301
                ).isSupported
            ) return
            field = value
        }

    var enterFrom: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    sChangeQuickRedirect,
                    false,
                    89298
                ).isSupported
            ) return
            field = value
        }

    var tabType: Int = 0

    @JvmField
    var currentPage: Int = defaultPage

    val filterOption: FilterOption?
        get() {
            val patchRet: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                sChangeQuickRedirect,
                false,
                89302
            )
            // A handled patch supplies the result itself, cast to FilterOption?.
            if (patchRet.isSupported) return patchRet.result as FilterOption?
            val param = searchParam
            return if (param != null) param.filterOption else null
        }

    /**
     * Nothing past the guard runs here, so the base version changes no state.
     */
    open fun onSearchParamSet(searchResultParam: SearchParams) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(searchResultParam),
                this,
                sChangeQuickRedirect,
                false,
                89303
            ).isSupported
        ) return
    }

    abstract fun getTagName(): String

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                sChangeQuickRedirect,
                false,
                89304
            ).isSupported
        ) return
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
        const val KEY_SEARCH_KEY: String = "search_key"
        /**
         * This is a getter, not a constant: each read returns DEFAULT_PAGE.
         */
        val defaultPage: Int
            get() {
                return DEFAULT_PAGE
            }
        const val TAG: String = "SearchFragment"
        const val REQUEST_CODE_SEARCH: Int = 2483

        const val DEFAULT_PAGE = 1
    }
}
