/*
 * Handles a failed refresh for VisionSearchPresenter via callback.presenter. It marks the
 * presenter as not loading and reports a new generic Exception to every registered listener.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RefreshErrorConsumer<T>(private val callback: RefreshCallback) : Consumer<Int> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Int) {
        val patch = PatchProxy.proxy(arrayOf<Any>(t), this, patchRedirect, false, 90322)
        if (patch.isSupported) {
        } else {
            try {
                // The flag is reset first, so listeners run with mIsLoading already false.
                callback.presenter.mIsLoading = false
                if (callback.presenter.mNotifyListeners != null) {
                    for (l in callback.presenter.mNotifyListeners) {
                        l.onFailed(Exception())
                    }
                }
            } catch (e: Exception) {
            }

        }
    }
}
