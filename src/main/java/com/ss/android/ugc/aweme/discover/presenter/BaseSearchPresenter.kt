/*
 * Holds one search's result list and its context (keyword, session params, filter option, request
 * id, start position and current loader) for the presenters that drive it. Responses go from
 * handleData to handleResponse and then to processData: statistics are marked for every call, but
 * only a non-null response of query type 1 is processed and has its request id kept. The response
 * itself stays in mData, which the ad, query-correction, prevention and guide-word getters read.
 * Items live in an insertion-ordered set or a list depending on deduplicate, and every item method
 * branches on that flag. Most methods first ask PatchProxy whether a hot patch handles the call,
 * and if so return the patch's result and skip the body.
 */
package com.ss.android.ugc.aweme.discover.presenter

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.discover.base.SearchResultProcessor
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord
import com.ss.android.ugc.aweme.discover.model.QueryCorrectInfo
import com.ss.android.ugc.aweme.discover.model.SearchApiResult
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics
import com.ss.android.ugc.aweme.search.param.SearchContextHolder
import com.ss.android.ugc.aweme.search.filter.FilterOption
import com.ss.android.ugc.aweme.search.model.SearchParams

abstract class BaseSearchPresenter<T, RESPONSE : SearchApiResult> : BaseListModel<T, RESPONSE>(), SearchResultProcessor {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Store used when deduplicate is on: a LinkedHashSet keeps first-insertion order and drops any
     * item equal to one it already holds.
     */
    private val uniqueItems = LinkedHashSet<T>()
    private val listItems = mutableListOf<T>()

    // When set, items are kept in a set so duplicates are dropped
    val deduplicate: Boolean = true

    /**
     * Starts empty and is only replaced through setSearchKeyword.
     */
    private var searchKeyword: String = ""

    @JvmField
    var searchSession: SearchParams? = null

    var searchConfig: FilterOption? = null

    @JvmField
    var requestId: String? = null

    @JvmField
    var fromPosition: Int = 0

    /**
     * The in-flight loader: cancelRequest cancels it, and handleResponse sets it to null once a
     * response arrives.
     */
    @JvmField
    var loader: CancelListener? = null

    fun setSearchKeyword(keyword: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(keyword), this, changeQuickRedirect, false, 88640).isSupported) return
        this.searchKeyword = keyword
    }

    fun getSearchKeyword() = searchKeyword

    open fun clearItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88641).isSupported) return
        if (deduplicate) {
            uniqueItems.clear()
        } else {
            listItems.clear()
        }
    }

    /**
     * Delegates to the open handleResponse, which subclasses may override.
     */
    override fun handleData(response: RESPONSE?) {
        handleResponse(response)
    }

    open fun handleResponse(response: RESPONSE?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 88651).isSupported) return
        // The statistics mark is taken on every call, even for a null response or a query type
        // other than 1.
        SearchStatistics.of(searchSession).markDataHandled()
        // Only query type 1 with a non-null response is processed and updates requestId; otherwise
        // the previous requestId is kept.
        if (response != null && mListQueryType == 1) {
            processData(response, true)
            requestId = response.requestId
        }
        // Cleared whether or not the response was processed, so a later cancelRequest finds
        // nothing to cancel.
        loader = null
    }

    open fun setItems(items: List<T>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect, false, 88650).isSupported) return
        // Replaces the whole content, and a null or empty list leaves the store empty; with
        // deduplicate on, [a, b, a] is stored as [a, b].
        if (deduplicate) {
            uniqueItems.clear()
            if (!items.isNullOrEmpty()) {
                uniqueItems.addAll(items)
            }
        } else {
            listItems.clear()
            if (!items.isNullOrEmpty()) {
                listItems.addAll(items)
            }
        }
    }

    /**
     * With deduplicate on, each call builds a fresh ArrayList from the set, so edits to the
     * returned list do not reach the stored items.
     */
    override fun getItems(): List<T> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88653)
        if (result.isSupported) return result.result as List<T>
       return if (deduplicate) {
           ArrayList(uniqueItems)
        } else {
            listItems
        }
    }

    open fun addItems(moreItems: List<T>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(moreItems), this, changeQuickRedirect, false, 88644).isSupported) return
        // Appends to the current content; with deduplicate on, adding [b, c] to [a, b] gives [a,
        // b, c], and b keeps its first position.
        if (deduplicate) {
            if (!moreItems.isNullOrEmpty()) {
                uniqueItems.addAll(moreItems)
            }
        } else {
            if (!moreItems.isNullOrEmpty()) {
                listItems.addAll(moreItems)
            }
        }
    }

    /**
     * With no loader nothing changes; otherwise the loader is cancelled and the loading flag
     * cleared, while the loader reference is left for handleResponse to null.
     */
    fun cancelRequest() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88646).isSupported) return
        if (loader != null) {
            loader!!.cancel()
            if (isLoading) {
                mIsLoading = false
            }
        }
    }

    override fun checkParams(vararg objects: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 88642)
        if (result.isSupported) return result.result as Boolean
        // Fails only when at least two arguments are given and the second is not a non-empty
        // String; a non-String second argument becomes null through as? and fails too, while zero
        // or one argument passes.
        if (objects.size >= 2 && TextUtils.isEmpty(objects[1] as? String)) {
            return false
        }
        return true
    }

    /**
     * Like the next two getters, reads from the last stored response in mData and returns null
     * while none is stored.
     */
    fun getAdInfo(): CommercialInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88648)
        if (result.isSupported) return result.result as CommercialInfo?
        return if (mData == null) null else mData.adInfo
    }

    fun getQueryCorrectInfo(): QueryCorrectInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88637)
        if (result.isSupported) return result.result as QueryCorrectInfo?
        return if (mData == null) null else mData.queryCorrectInfo
    }

    fun getSearchPreventSuicide(): SearchPreventSuicide? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88649)
        if (result.isSupported) return result.result as SearchPreventSuicide?
        return if (mData == null) null else mData.suicidePrevent
    }

    fun getGuideSearchWords(): List<GuideSearchWord>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88652)
        if (result.isSupported) return result.result as List<GuideSearchWord>?
        if (mData == null) return null
        // With two words the result is null; with three or more the stored list is returned as is.
        var guideSearchWords = mData.guideSearchWordList
        // Fewer than three guide words are not shown
        guideSearchWords = if (guideSearchWords != null && guideSearchWords.size >= 3) guideSearchWords else null
        return guideSearchWords
    }

    /**
     * Empty string when there is no session or the session has no enter-from page.
     */
    val enterFromPage: String get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88643)
        if (result.isSupported) return result.result as String
        return searchSession?.let {
            it.searchEnterFromPage ?: ""
        } ?: ""
    }

    val searchSessionId: String get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88645)
        if (result.isSupported) return result.result as String
        // Read from the SearchContextHolder instance rather than from searchSession; empty when
        // there is no instance or no current context.
        return SearchContextHolder.instance()?.current?.name ?: ""
    }

    /**
     * Final and ignores the refresh argument: every call goes to SearchResultProcessor's default
     * processData with refresh true, so processData(r, false) acts like processData(r, true).
     */
    final override fun processData(response: SearchApiResult, refresh: Boolean): SearchApiResult? {
        val result = PatchProxy.proxy(arrayOf<Any?>(response, 1.toByte()), this, changeQuickRedirect, false, 88647)
        if (result.isSupported) return result.result as SearchApiResult?
        return super<SearchResultProcessor>.processData(response, true)
    }
}
