/*
 * Carries the creativeId and logExtra of an ad whose offline channel was preloaded;
 * AwemePreloadTask stores one per resolved channel in PreloadManager.downloadMsgMap.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreloadDownloadMsg(
val creativeId: Long = 0,
val logExtra: String? = "") {

    /**
     * startTime and status are mutable and are left out of equals, hashCode and toString, so
     * changing them never alters equality or the hash.
     */
    var startTime: Long = 0

    var status: Int = -1

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Two messages are equal when both creativeId and logExtra match, including when both logExtra
     * values are null.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52599)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        return other is PreloadDownloadMsg && creativeId == other.creativeId && logExtra == other.logExtra
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52597)
        if (result.isSupported) {
            return result.result as Int
        }
        // For creativeId 1 and a null logExtra the result is 1 * 31 + 0 = 31, because a Long of 1
        // hashes to 1.
        return creativeId.hashCode() * 31 + (logExtra?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52600)
        if (result.isSupported) {
            return result.result as String
        }
        return "PreloadDownloadMsg(creativeId=$creativeId, logExtra=$logExtra)"
    }
}
