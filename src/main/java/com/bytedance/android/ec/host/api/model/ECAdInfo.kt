package com.bytedance.android.ec.host.api.model

/**
 * cid 和 logExtra
 */
data class ECAdInfo(
    var cid: Long? = null,
    var logExtra: String? = null
)
