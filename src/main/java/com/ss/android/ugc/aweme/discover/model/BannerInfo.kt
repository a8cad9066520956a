/*
 * Gson-mapped banner record holding an image url, a background color and a target link, where the
 * link is read from the JSON "schema" field into the scheme property. The three fields are var, so
 * their values can change after parsing. Equality, hash and string form are overridden, and each
 * override first defers to PatchProxy.
 */
package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class BannerInfo(
        @field:SerializedName("url")
        var url: String,

        @field:SerializedName("bg_color")
        var bgColor: String,

        @field:SerializedName("schema")
        var scheme: String
) {
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Hash is built from the current field values, so it changes if any var is reassigned. A
         * BannerInfo should not be mutated while it sits in a hash-based set or map.
         */
        override fun hashCode(): Int {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88068)
                if (proxy.isSupported) {
                        return (proxy.result as Int)
                }
                return (((url.hashCode()) * 31 + bgColor.hashCode()) * 31 + scheme.hashCode())
        }

        override fun equals(other: Any?): Boolean {
                val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 88069)
                if (proxy.isSupported) {
                        return (proxy.result as Boolean)
                }
                if (this === other) return true
                // A null or any non-BannerInfo object compares unequal before the cast below.
                if (javaClass != other?.javaClass) return false

                other as BannerInfo

                if (url != other.url) return false
                if (bgColor != other.bgColor) return false
                if (scheme != other.scheme) return false

                return true
        }

        /**
         * Prints scheme under its property name, not under the JSON name it was read from.
         */
        override fun toString(): String {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88071)
                if (proxy.isSupported) {
                        return (proxy.result as String)
                }
                return "BannerInfo(url=${url}, bgColor=${bgColor}, scheme=${scheme})"
        }
}
