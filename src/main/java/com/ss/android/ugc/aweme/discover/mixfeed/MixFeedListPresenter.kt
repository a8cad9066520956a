/*
 * Presenter that exposes the Aweme list held by a BaseMixFeedModel. Both list getters forward to
 * the model's getItems, so they return the same live list, and getAwemeIdInData maps an item to
 * its id string. Like the model, each method first defers to PatchProxy when a hot patch is
 * present.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ar.AwemeGroupIds
import com.ss.android.ugc.aweme.detail.list.BaseListPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme

open class MixFeedListPresenter<T : BaseMixFeedModel<*>> : BaseListPresenter<T, Aweme>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    fun getAwemeList(): List<Aweme> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86044)
        return if (proxy.isSupported) {
            proxy.result as List<Aweme>
        } else mModel.getItems()
    }

    fun getItems(): List<Aweme> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86045)
        if (proxy.isSupported) {
            return proxy.result as List<Aweme>
        }
        return mModel.getItems()
    }

    override fun getAwemeIdInData(aweme: Aweme?): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(aweme), this, changeQuickRedirect, false, 86043)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Null items map to an empty string; others take their id from AwemeGroupIds.getAid.
        return if (aweme == null) "" else AwemeGroupIds.getAid(aweme!!)
    }
}
