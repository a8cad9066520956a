/*
 * Connects a BaseSearchPresenter model to a search result view and records statistics for each
 * request. sendRequest copies the view's search params into the model, cancels the model's
 * previous request, and marks and logs the start before handing over to the base presenter. On
 * success with query type 1, it pushes the API result and logs statistics. It then fills the
 * query-correction, no-result, guide-word, prevention and ad panels. On a failure other than
 * cancellation, it marks the statistics record as failed and logs the error, and unbinding the
 * model cancels its pending request.
 */
package com.ss.android.ugc.aweme.discover.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.common.presenter.BasePresenter
import com.ss.android.ugc.aweme.common.presenter.ListView
import com.ss.android.ugc.aweme.discover.model.SearchApiResult
import com.ss.android.ugc.aweme.discover.model.SearchNilInfo
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics
import com.ss.android.ugc.aweme.discover.ui.SearchResultCallback
import com.ss.android.ugc.aweme.monitor.Analytics
import java.util.concurrent.CancellationException

open class SearchViewPresenter<T : BaseSearchPresenter<*, *>> : BasePresenter<T>() {
    /**
     * Set true on success and false on a failure other than cancellation; a cancellation leaves it
     * unchanged.
     */
    var requestSucceeded: Boolean = false

    /**
     * Set only by bindSearchView, when the bound view implements SearchResultCallback; onSuccess
     * and onFailed use it before mView.
     */
    var searchView: SearchResultCallback? = null

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing when no model is bound.
     */
    fun setFromPosition(fromPosition: Int) {
        if (mModel == null) return
        mModel.fromPosition = fromPosition
    }

    fun bindSearchView(view: ListView<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 88660).isSupported) return
        super.bindView(view)
        if (view is SearchResultCallback) {
            searchView = view
        }
    }

    open fun setSearchKeyword(keyword: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(keyword), this, changeQuickRedirect, false, 88656).isSupported) return
        if (mModel == null) return
        mModel.setSearchKeyword(keyword)
    }

    override fun bindView(view: BaseView?) {
        // The view must be a ListView or null, since the cast throws ClassCastException for any
        // other BaseView.
        bindSearchView(view as ListView<*>?)
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88654).isSupported) return
        requestSucceeded = true
        super.onSuccess()
        // Panels are filled only for query type 1; other query types stop after the base success
        // handling.
        if (mModel.mListQueryType != 1) {
            return
        }
        if (mModel.mListQueryType == 1 && mView is SearchResultCallback) {
            (mView as SearchResultCallback).showApiResult(mModel.data)
        }
        // Statistics are logged before any panel is filled.
        val currentView = searchView
        // When searchView is set, it receives every panel, and the mView branch below runs only
        // when searchView is null.
        if (currentView != null) {
            logSearchResult(currentView)
            currentView.showQueryCorrect(mModel.getQueryCorrectInfo())
            currentView.showNilInfo((mModel.mData as SearchApiResult?)?.searchNilInfo)
            currentView.showGuideWords(mModel.getGuideSearchWords())
            currentView.showPreventSuicide(mModel.getSearchPreventSuicide())
            currentView.showCommercial(mModel.getAdInfo())
            mModel.data
            return
        }
        if (mView is SearchResultCallback) {
            val view = mView as SearchResultCallback
            logSearchResult(view)
            view.showQueryCorrect(mModel.getQueryCorrectInfo())
            // Looks up the model's "no result" info, honouring a hot patch of that lookup
            val model = mModel
            val nilResult = PatchProxy.proxy(arrayOf<Any?>(), model, BaseSearchPresenter.changeQuickRedirect, false, 88638)
            val nilInfo: SearchNilInfo? = if (nilResult.isSupported) {
                nilResult.result as SearchNilInfo?
            } else if (model.mData == null) {
                null
            } else {
                (model.mData as SearchApiResult).searchNilInfo
            }
            view.showNilInfo(nilInfo)
            view.showGuideWords(mModel.getGuideSearchWords())
            view.showPreventSuicide(mModel.getSearchPreventSuicide())
            view.showCommercial(mModel.getAdInfo())
            mModel.data
        }
    }

    override fun onFailed(e: Exception?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 88659).isSupported) return
        // A CancellationException ends handling here, so no failure is recorded and
        // requestSucceeded keeps its value.
        if (e is CancellationException) {
            return
        }
        requestSucceeded = false
        super.onFailed(e)
        ((searchView ?: (mView as? SearchResultCallback)))?.also {
            if (mModel.mListQueryType == 1) {
                it.showApiResult(mModel.data)
            }
            // Status 1 marks a failure, against status 0 written by logSearchResult on success.
            SearchStatistics.of(it.searchParams).markEnd().setStatus(1).setErrorMessage(e?.message)
            Analytics.logFailure("result", it.searchParams.searchFrom, e)
        }
    }

    private fun logSearchResult(searchView : SearchResultCallback){
        if (PatchProxy.proxy(arrayOf<Any?>(searchView), this, changeQuickRedirect, false, 88661).isSupported) return
        // The count comes from getItems, so with deduplicate on, a result with repeated items
        // counts each distinct item once.
        if (mModel != null && mModel.getItems() != null) {
            SearchStatistics.of(searchView.searchParams)
                .setResultCount(mModel.getItems().size)
                .markEnd()
                .setRequestId(mModel.requestId)
                .setResult(mModel.data as SearchApiResult?)
                .setStatus(0)
        }
    }

    override fun sendRequest(vararg objects: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 88657)
        if (result.isSupported) return result.result as Boolean
        // The session params are copied from searchView, and the previous loader is cancelled,
        // before super.sendRequest starts the new request.
        if (mModel != null) {
            searchView?.let {
                mModel.searchSession = it.searchParams
            }
            mModel.cancelRequest()
        }
        searchView?.let {
            SearchStatistics.of(it.searchParams).markStart()
            // When searchView is set, objects must be non-empty with an Int first element, or the
            // index or the cast throws.
            Analytics.logRequest("result", objects[0] as Int)
        }
        return super.sendRequest(*objects)
    }

    override fun unBindModel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88655).isSupported) return
        // The model's pending request is cancelled before the base class unbinds the model.
        if (mModel != null && mModel is BaseSearchPresenter<*, *>) {
            (mModel as BaseSearchPresenter<*, *>).cancelRequest()
        }
        super.unBindModel()
    }
}
