/*
 * Broadcasts page load start and finish to the observers registered with it. Observers are kept in
 * insertion order, and notifyStatus calls them in that order. The class offers no way to remove an
 * observer, and the list is not synchronized.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class LoadStatusNotifier {

    private val observers = mutableListOf<LoadObserver>()

    fun addObserver(observer: LoadObserver) {
        if (PatchProxy.proxy(arrayOf<Any?>(observer), this, changeQuickRedirect, false, 81260).isSupported) {
            return
        }
        // A duplicate observer is stored again and is notified once for each entry.
        observers.add(observer)
    }

    fun notifyStatus(status: LoadStatus) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 81261).isSupported) {
            return
        }
        // With no observers registered, either status does nothing.
        when (status) {
            LoadStatus.LOAD_START -> observers.forEach { it.onLoadStart() }
            LoadStatus.LOAD_FINISH -> observers.forEach { it.onLoadFinish() }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    enum class LoadStatus {
        LOAD_START,
        LOAD_FINISH;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
