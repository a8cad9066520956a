/*
 * Loads the hot search ranking board at most once per CacheDuration window and publishes it
 * through hotSearch. getInstance scopes the view model to the fragment's activity, so fragments of
 * one activity share the board and its timing. loadHotSearch fetches on an io thread and delivers
 * on the main thread. It sets hasLoaded only after a success, so until the first success every
 * call starts a new request.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.commercialize.utils.CommerceUtils
import com.ss.android.ugc.aweme.discover.api.HotSearchApi
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse
import com.ss.android.ugc.aweme.discover.model.HotSearchListResponse
import com.ss.android.ugc.aweme.monitor.Analytics
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

public class HotSearchRankingListViewModel : ViewModel() {
    public companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionPatchRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        public fun getInstance(fragment: Fragment): HotSearchRankingListViewModel {
            // Two proxies are tried in turn; the first supported result supplies the instance.
            val proxy2: PatchProxyResult = PatchProxy.proxy(arrayOf(fragment), null, patchRedirect, true, 90408)
            if (proxy2.isSupported) {
                return proxy2.result as HotSearchRankingListViewModel
            }
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(fragment), this, companionPatchRedirect, false, 90402)
            if (proxy.isSupported) {
                return proxy.result as HotSearchRankingListViewModel
            }
            // Throws NullPointerException when the fragment is not attached to an activity.
            val activity: FragmentActivity = fragment.activity ?: throw NullPointerException()
            return ViewModelProviders.of(activity).get(HotSearchRankingListViewModel::class.java)
        }
    }
    @JvmField
    val hotSearch = NextLiveData<ApiResponse<HotSearchListResponse>>()
    @JvmField
    var hasLoaded = false
    @JvmField
    var lastFetchTime: Long = 0
    public fun loadHotSearch() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 90407).isSupported) {
            return
        }
        val currentTimeMillis: Long = System.currentTimeMillis()
        // skip the request while the last result is still fresh
        if (currentTimeMillis - this.lastFetchTime < CacheDuration.getDurationMs() && this.hasLoaded) {
            return
        }
        this.lastFetchTime = currentTimeMillis
        Analytics.logStart("sug", "hot")
        // The identity map leaves the response unchanged; main-thread observation lets the
        // callbacks write hotSearch directly.
        Single.fromObservable(HotSearchApi.Defaults.fetchHotSearchList(HotSearchApi.Factory.create(), 1, CommerceUtils.instance.getHotSearchParam(), null, null, null, null, 60, null)).subscribeOn(Schedulers.io()).map { response -> response }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<HotSearchListResponse> {
            var patchRedirect: ChangeQuickRedirect? = null
            public open override fun onError(e: Throwable) {
                if (!PatchProxy.proxy(arrayOf(e), this, this.patchRedirect, false, 90404).isSupported) {
                    // A failure publishes an unsuccessful response with no data and leaves
                    // hasLoaded and lastFetchTime as they were.
                    this@HotSearchRankingListViewModel.hotSearch.value = ApiResponse(false, null)
                    Analytics.logFailure("sug", "hot", e)
                }
            }

            public open override fun onSubscribe(d: Disposable) {
                // Only the proxy is consulted; the disposable is not stored.
                PatchProxy.proxy(arrayOf(d), this, this.patchRedirect, false, 90405)
            }

            public open override fun onSuccess(response: HotSearchListResponse) {
                if (!PatchProxy.proxy(arrayOf(response), this, this.patchRedirect, false, 90406).isSupported) {
                    response.data.list
                    this@HotSearchRankingListViewModel.hotSearch.value = ApiResponse(true, response)
                    // A loaded board is kept for the cache window.
                    this@HotSearchRankingListViewModel.hasLoaded = true
                    Analytics.logSuccess("sug", "hot")
                }
            }
        })
    }
}
