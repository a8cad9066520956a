/*
 * Builds the "search_lynx_card_load" event from a status, a URL and a height set through chained
 * setters, and appends them in send.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.event.EventBuilder

class LynxCardLoadEvent : EventBuilder<LynxCardLoadEvent>(
    "search_lynx_card_load"
) {

    private var status: String? = null
    private var url: String? = null
    private var height = 0

    fun setUrl(url: String?) = apply {
        this.url = url
    }

    /**
     * Unlike setUrl and setHeight, this setter first goes through the patch proxy, which can
     * return its own event and skip storing the status.
     */
    fun setStatus(status: String): LynxCardLoadEvent {
        val result = PatchProxy.proxy(arrayOf<Any?>(status), this, sChangeQuickRedirect, false, 87941)
        if (result.isSupported) {
            return result.result as LynxCardLoadEvent
        }
        this.status = status
        return this
    }

    fun setHeight(height: Int) = apply {
        this.height = height
    }

    override fun send() {
        if (PatchProxy.proxy(emptyArray(), this, sChangeQuickRedirect, false, 87942).isSupported) {
            return
        }
        // status and url are left out when null, but height is always sent, as "0" if setHeight
        // was never called.
        this.status?.let {
            appendParam("status", it)
        }
        this.url?.let {
            appendParam("url", it)
        }
        appendParam("height", height.toString())
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
