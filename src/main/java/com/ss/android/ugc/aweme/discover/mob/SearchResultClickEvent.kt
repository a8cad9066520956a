/*
 * Builds the "search_result_click" event on MobEventBase. send appends aladdin_button_type only
 * when setAladdinButtonType gave a non-null value. If the patch proxy reports the call as
 * supported, send returns early without appending it.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchResultClickEvent :
    MobEventBase<SearchResultClickEvent>("search_result_click") {
    private var aladdinButtonType: String? = null
    fun setAladdinButtonType(btnType: String?) = apply {
        aladdinButtonType = btnType
    }

    override fun send() {
        if (PatchProxy.proxy(emptyArray(), this, sChangeQuickRedirect, false, 87954).isSupported) {
            return
        }
        aladdinButtonType?.let {
            appendParam("aladdin_button_type", it)
        }
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
