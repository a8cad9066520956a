/*
 * Handles a failed load-latest request for VisionSearchPresenter, reaching the presenter through
 * callback.presenter. It clears the loading flag and reports a new generic Exception to each
 * registered listener.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LoadLatestErrorConsumer<T>(private val callback: LoadLatestCallback) : Consumer<Int> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Int) {
        val patch = PatchProxy.proxy(arrayOf<Any>(throwable), this, patchRedirect, false, 90312)
        // When the patch proxy reports isSupported, the body below is skipped and the presenter is
        // left unchanged.
        if (patch.isSupported) {
        } else {
            try {
                // The flag is cleared before the listeners run, so they already see mIsLoading as
                // false.
                callback.presenter.mIsLoading = false
                if (callback.presenter.mNotifyListeners != null) {
                    for (l in callback.presenter.mNotifyListeners) {
                        // If a listener throws, the catch below drops the exception and the
                        // remaining listeners are not called.
                        l.onFailed(Exception())
                    }
                }
            } catch (e: Exception) {
            }

        }
    }
}
