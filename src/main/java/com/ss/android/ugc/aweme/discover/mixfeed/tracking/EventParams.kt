package com.ss.android.ugc.aweme.discover.mixfeed.tracking

import com.meituan.robust.ChangeQuickRedirect

/**
 * Params and extra params are set and read as two separate string maps.
 */
interface EventParams {
    fun setParams(params: Map<String, String>)
    fun setExtraParams(params: Map<String, String>)
    fun getParams(): Map<String, String>
    fun getExtraParams(): Map<String, String>

    object Holder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
