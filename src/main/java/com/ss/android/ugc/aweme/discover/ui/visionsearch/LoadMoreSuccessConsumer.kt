/*
 * Appends a successful load-more page to VisionSearchPresenter's items, skipping entries already
 * present. It records hasMore and the fetcher's current keyword, and binds request ids for exactly
 * the entries it appends. It then notifies listeners and clears the loading flag last.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.functions.Consumer

class LoadMoreSuccessConsumer<T>(
        private val callback: LoadMoreCallback, private val hasMore: Boolean
) : Consumer<List<Aweme>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(visionSearchResult: List<Aweme>) {
        val patch = PatchProxy.proxy(arrayOf<Any>(visionSearchResult), this, patchRedirect, false, 90319)
        if (patch.isSupported) {

        } else {
            try {
                callback.presenter.hasMore = hasMore
                // searchKeyword2 is refreshed from the fetcher on every successful page.
                callback.presenter.searchKeyword2 = callback.presenter.fetcher.getSearchKeyword()
                // newAwemes holds, in first-seen order, exactly the entries the loop below
                // appends, so bindRequestIds gets the positions they will occupy. With 10 items
                // and a result [a, b, a] of new entries, a gets index 10 and b gets index 11.
                val newAwemes = visionSearchResult.filter { !callback.presenter.items.contains(it) }.distinct()
                callback.presenter.bindRequestIds(newAwemes)
                // The contains check also drops repeats within the result itself, because the
                // first copy is already appended when the second is reached.
                for (aweme in visionSearchResult) {
                    if (!callback.presenter.items.contains(aweme)) {
                        callback.presenter.items.add(aweme)
                    }

                }
                if (callback.presenter.mNotifyListeners != null) {
                    for (l in callback.presenter.mNotifyListeners) {
                        l.onSuccess()
                    }
                }
                // The flag is cleared after the listeners have returned, not before.
                callback.presenter.mIsLoading = false
            } catch (e: Exception) {
            }

        }
    }
}
