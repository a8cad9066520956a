/*
 * Carries the cursor, count, tab type and optional inserted user id for one life feed request. It
 * writes out equals, hashCode and toString by hand so that PatchProxy can take each one over
 * first.
 */
package com.ss.android.ugc.aweme.story.lifefeed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class LifeFeedRequestParam(val cursor: Long, val count: Int, val tabType: Int, val insertUserId: String?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 189437)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Identity returns true at once; otherwise the other object must be a LifeFeedRequestParam
        // with all four fields equal.
        if (this !== other) {
            if (other is LifeFeedRequestParam) {
                if (cursor == other.cursor && count == other.count && tabType == other.tabType && insertUserId == other.insertUserId) {
                } else {
                    return false
                }
            } else {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 189435)
        if (result.isSupported) {
            return result.result as Int
        }

        // Hashes the same four fields that equals compares, so equal params hash alike, and a null
        // insertUserId counts as 0. For example, cursor 0, count 20, tabType 1 and a null id give
        // ((0*31+20)*31+1)*31+0 = 19251.
        return ((cursor.hashCode() * 31 + count) * 31 + tabType) * 31 + (insertUserId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 189438)
        if (result.isSupported) {
            return result.result as String
        }

        return "LifeFeedRequestParam(cursor=" + cursor + ", count=" + count + ", tabType=" + tabType + ", insertUserId=" + insertUserId + ")"
    }
}
