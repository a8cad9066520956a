package com.ss.android.ugc.aweme.commerce.sdk.billshare

import java.io.Serializable

/** The goods of the order that the unboxing page shares. */
class BillShareGood(val promotionId: String, val title: String) : Serializable {
    /** The title as a video title takes it: at most 20 characters. */
    fun shortTitle(): String = title.take(20)
}
