/*
 * Replaces VisionSearchPresenter's items with the result of a refresh and binds request ids from
 * index 0. It notifies listeners of success, or of failure when the result is empty. On every path
 * that runs the body, it sets hasMore to false, updates searchKeyword2 from the fetcher and clears
 * the loading flag.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.functions.Consumer

class RefreshSuccessConsumer<T>(private val callback: RefreshCallback) : Consumer<List<Aweme>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(visionSearchResult: List<Aweme>) {
        val patch = PatchProxy.proxy(arrayOf<Any>(visionSearchResult), this, patchRedirect, false, 90324)
        if (patch.isSupported) {
        } else {
            try {
                // hasMore is set to false on every refresh, whatever the result holds.
                callback.presenter.hasMore = false
                callback.presenter.searchKeyword2 = callback.presenter.fetcher.getSearchKeyword()
                // An empty result leaves the current items untouched and is reported to listeners
                // as a failure, not as an empty success.
                if (visionSearchResult.isNotEmpty()) {
                    callback.presenter.items.clear()
                    // Bound after the clear, so the refreshed entries are indexed from 0.
                    callback.presenter.bindRequestIds(visionSearchResult)
                    callback.presenter.items.addAll(visionSearchResult)
                    if (callback.presenter.mNotifyListeners != null) {
                        for (l in callback.presenter.mNotifyListeners) {
                            l.onSuccess()
                        }
                    }

                } else if (callback.presenter.mNotifyListeners != null) {
                    for (l in callback.presenter.mNotifyListeners) {
                        l.onFailed(Exception())
                    }
                }
                // This is reached on both the success and the empty path, after the listeners have
                // run; an exception thrown earlier in the try skips it.
                callback.presenter.mIsLoading = false
            } catch (e: Exception) {
            }

        }
    }
}
