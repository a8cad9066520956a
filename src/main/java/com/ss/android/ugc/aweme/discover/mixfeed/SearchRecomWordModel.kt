/*
 * Tracks a recommended-word fetch for one list index at a time and publishes it through three
 * NextLiveData holders: result, fetch state and a loading flag. A Bolts SuggestContinuation passes
 * the first TypeWords of a SuggestWordResponse to postRecomWords. postRecomWords publishes only
 * while the current state is DATA_FETCHING for that same index, then moves the state to FINISHED.
 * So the state must be set to DATA_FETCHING for an index before its response arrives, or the
 * response is dropped. Most methods first ask PatchProxy whether a patch handles the call, and
 * return the patch's result or return early when it does.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.abmock.ABTestManager
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.abtest.SearchRecomWordsSpanCountABTest
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.RecomShowSource
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse
import com.ss.android.ugc.aweme.discover.model.suggest.TypeWords
import java.lang.ref.WeakReference

class SearchRecomWordModel : ViewModel() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var postChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var stateChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var loadingChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var resultChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    class SuggestContinuation<TTaskResult, TContinuationResult>(
        private val model: SearchRecomWordModel,
        private val index: Int,
        private val gid: String?,
        private val query: String?,
        private val trendingSource: RecomShowSource?,
        private val videoType: VideoType?,
    ) : Continuation<SuggestWordResponse, Any> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Acts only when the task is completed and its result is non-null. It wraps the first
         * TypeWords in an ApiResponse, which is null when data is null or empty, and forwards it
         * with the captured index and source. It always returns Unit, so a chained task gets no
         * useful value.
         */
        override fun then(task: Task<SuggestWordResponse>): Any {
            if (!PatchProxy.proxy(arrayOf(
                    task
                ), this, patchRedirect, false, 86157).isSupported && task.isCompleted) {
                task.getResult()?.let {
                    model.postRecomWords(
                        index,
                        gid,
                        query,
                        ApiResponse<TypeWords>(it.data?.firstOrNull()),
                        trendingSource,
                        videoType
                    )
                }
            }
            return Unit
        }
    }

    @JvmField
    var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Indices added through addPendingIndex; a HashSet, so adding the same index twice leaves one
     * entry.
     */
    @JvmField
    val pendingIndices: MutableSet<Int> = HashSet()
    /**
     * Built on first access through getResultLiveData; a patch may supply the instance instead of
     * a new holder.
     */
    private val resultLiveData = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, resultChangeQuickRedirect, false, 86161)
        if (proxy.isSupported) proxy.result as NextLiveData<RecomWordData> else NextLiveData<RecomWordData>()
    }

    private val stateLiveData = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, stateChangeQuickRedirect, false, 86158)
        if (proxy.isSupported) proxy.result as NextLiveData<RecomWordFetchState> else NextLiveData<RecomWordFetchState>()
    }

    private val loadingLiveData = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, loadingChangeQuickRedirect, false, 86160)
        // Starts as false, so dispatchLoading has a non-null value to pass before showLoading or
        // reset is called.
        if (proxy.isSupported) proxy.result as NextLiveData<Boolean> else NextLiveData<Boolean>().apply {
            value = false
        }
    }

    /**
     * Read once from the SearchRecomWordsSpanCountABTest setting "search_recom_word_row_count"
     * when the model is created; later changes to the setting are not seen by this instance.
     */
    @JvmField
    val rowCount = ABTestManager.getInstance().getIntValue(
        SearchRecomWordsSpanCountABTest::class.java, true, "search_recom_word_row_count", 31744, 1
    )

    fun getResultLiveData(): NextLiveData<RecomWordData> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86167)
        return if (proxy.isSupported) proxy.result as NextLiveData<RecomWordData> else resultLiveData.value
    }

    fun addPendingIndex(index: Int) {
        if (PatchProxy.proxy(arrayOf(index), this, patchRedirect, false, 86171).isSupported) return
        pendingIndices.add(index)
    }

    /**
     * The result goes through dispatchState against the current state. Example: state (index 3,
     * DATA_FETCHING) with index 3 posts the data and sets state (3, FINISHED); index 2, a FINISHED
     * stage or a null state does nothing. A null trendingSource falls back to CLICK_VIDEO_BACK.
     */
    fun postRecomWords(
        index: Int,
        gid: String?,
        query: String?,
        data: ApiResponse<TypeWords>?,
        trendingSource: RecomShowSource?,
        videoType: VideoType?,
    ) {
        if (PatchProxy.proxy(arrayOf(
                index,
                gid,
                query,
                data,
                trendingSource,
                videoType
            ), this, patchRedirect, false, 86170).isSupported
        ) return
        dispatchState {
            if (!PatchProxy.proxy(arrayOf(it), this, postChangeQuickRedirect, false, 86159).isSupported && it != null && it.stage == WordFetchStage.DATA_FETCHING && index == it.index) {
                getResultLiveData().postValue(
                    RecomWordData(
                        index,
                        gid,
                        query,
                        trendingSource ?: RecomShowSource.CLICK_VIDEO_BACK,
                        data,
                        videoType
                    )
                )
                getStateLiveData().value = RecomWordFetchState(
                    index,
                    WordFetchStage.FINISHED
                )
            }
        }
    }

    /**
     * Passes the current state, which may be null, to func synchronously on the calling thread.
     */
    fun dispatchState(func: (RecomWordFetchState?) -> Unit) {
        if (PatchProxy.proxy(arrayOf(
                func
            ), this, patchRedirect, false, 86169).isSupported
        ) return
        func(getStateLiveData().value)
    }

    fun getStateLiveData(): NextLiveData<RecomWordFetchState> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86168)
        return if (proxy.isSupported) proxy.result as NextLiveData<RecomWordFetchState> else stateLiveData.value
    }

    /**
     * Marks the fetch FINISHED only when the current state belongs to this index. Example: with
     * state (4, DATA_FETCHING), finishFetch(5) changes nothing, and a null state is also left as
     * is.
     */
    fun finishFetch(index: Int) {
        if (PatchProxy.proxy(arrayOf(index), this, patchRedirect, false, 86164).isSupported) return
        getStateLiveData().value?.takeIf {
            it.index == index
        }?.also {
            getStateLiveData().value = RecomWordFetchState(
                index,
                WordFetchStage.FINISHED
            )
        }
    }

    /**
     * Skips func only when the loading value is null; since the holder starts false, func normally
     * runs.
     */
    fun dispatchLoading(func: (Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf(
                func
            ), this, patchRedirect, false, 86175).isSupported
        ) return
        getLoadingLiveData().value?.let {
            func(it)
        }
    }

    fun getLoadingLiveData(): NextLiveData<Boolean> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86163)
        return if (proxy.isSupported) proxy.result as NextLiveData<Boolean> else loadingLiveData.value
    }

    /**
     * Leaves an empty RecomWordData, a null state and loading false. With the state null,
     * postRecomWords and finishFetch ignore any late response until a new state is set.
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86178).isSupported) return
        getResultLiveData().value = RecomWordData()
        getStateLiveData().value = null
        getLoadingLiveData().value = false
    }

    /**
     * In this class only reset sets the flag back to false.
     */
    fun showLoading() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86173).isSupported) return
        getLoadingLiveData().value = true
    }

    /**
     * Not routed through PatchProxy; true only when the tested row count is above zero, for
     * example 0 gives false.
     */
    fun hasRows(): Boolean {
        return rowCount > 0
    }
}
