/*
 * Builds the "search_mode" event. Chained setters store the enter method and the fe flag, and send
 * appends each one only when it is non-null, unless the patch proxy takes the call first.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.event.EventBuilder

class SearchModeEvent : EventBuilder<SearchModeEvent>("search_mode") {

    private var enterMethod: String? = null
    private var feFlag: String? = null

    /**
     * Returns this event so setEnterMethod and setFeFlag can be chained before send.
     */
    fun setEnterMethod(enterMethod: String?) = apply {
        this.enterMethod = enterMethod
    }

    fun setFeFlag(feFlag: String?) = apply {
        this.feFlag = feFlag
    }

    override fun send() {
        if (PatchProxy.proxy(emptyArray(), this, sChangeQuickRedirect, false, 87947).isSupported) {
            return
        }
        enterMethod?.let {
            appendParam("enter_method", it)
        }
        feFlag?.let {
            appendParam("fe_flag", it)
        }
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
