/*
 * Builds the "search_native_card_show" event. send appends the type param only when setType gave a
 * non-null value, and a supported patch proxy call skips even that.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NativeCardShowEvent : MobEvent<NativeCardShowEvent>("search_native_card_show") {

    private var type: String? = null

    override fun send() {
        if (PatchProxy.proxy(emptyArray(), this, sChangeQuickRedirect, false, 87953).isSupported) {
            return
        }
        this.type?.let {
            appendParam("type", it)
        }
    }

    fun setType(type: String?) = apply {
        this.type = type
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
