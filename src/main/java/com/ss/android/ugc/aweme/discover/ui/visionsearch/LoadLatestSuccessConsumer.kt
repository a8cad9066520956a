/*
 * Applies a successful load-latest result to VisionSearchPresenter. It records hasMore, binds
 * request ids and puts the new entries at the front of the presenter's items, skipping any already
 * there. It then tells each listener of success and finally clears the loading flag.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.functions.Consumer

class LoadLatestSuccessConsumer<T>(
        private val callback: LoadLatestCallback, private val hasMore: Boolean
) : Consumer<List<Aweme>> {


    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(visionSearchResult: List<Aweme>) {
        val patch = PatchProxy.proxy(arrayOf<Any>(visionSearchResult), this, patchRedirect, false, 90314)
        if (patch.isSupported) {

        } else {
            try {
                callback.presenter.hasMore = hasMore
                // Inserting the reversed list one entry at a time at index 0 keeps the result's
                // own order at the front. For [a, b, c] the inserts go c, b, a, which leaves a, b,
                // c ahead of the old items.
                val awemeList = visionSearchResult.reversed()
                // This receives the whole result, including entries already in items, before any
                // are inserted.
                callback.presenter.bindRequestIds(visionSearchResult)
                for (aweme in awemeList) {
                    if (!callback.presenter.items.contains(aweme)) {
                        callback.presenter.items.add(0, aweme)
                    }
                }
                if (callback.presenter.mNotifyListeners != null) {
                    for (l in callback.presenter.mNotifyListeners) {
                        l.onSuccess()
                    }
                }
                // The flag is reset only after the listeners return, so during onSuccess
                // mIsLoading is still true.
                callback.presenter.mIsLoading = false
            } catch (e: Exception) {
            }

        }
    }
}
