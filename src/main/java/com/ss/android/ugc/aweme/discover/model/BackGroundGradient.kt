/*
 * Gson-mapped value holding three color strings read from the start_color, center_color and
 * end_color JSON fields. It is Serializable, so it can be passed in Java serialization. Its
 * equality, hash and string form come from hand-written overrides that first defer to PatchProxy.
 */
package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

data class BackGroundGradient(
        @field:SerializedName("start_color")
        val startColor: String,

        @field:SerializedName("center_color")
        val centerColor: String,

        @field:SerializedName("end_color")
        val endColor: String
) : Serializable {
        companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Combines the three color hashes with the usual multiplier of 31, so two gradients that
         * are equal by equals below always hash alike.
         */
        override fun hashCode(): Int {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88058)
                if (proxy.isSupported) {
                        return (proxy.result as Int)
                }
                return (((startColor?.hashCode() ?: 0) * 31 + (centerColor?.hashCode() ?: 0)) * 31 + (endColor?.hashCode() ?: 0))
        }

        /**
         * Two gradients are equal only when all three color strings match exactly, compared
         * case-sensitively as plain strings.
         */
        override fun equals(other: Any?): Boolean {
                val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 88059)
                if (proxy.isSupported) {
                        return (proxy.result as Boolean)
                }
                if (this === other) return true
                if (other !is BackGroundGradient) return false
                return startColor == other.startColor && centerColor == other.centerColor && endColor == other.endColor
        }

        /**
         * Lists all three colors in declaration order.
         */
        override fun toString(): String {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88061)
                if (proxy.isSupported) {
                        return (proxy.result as String)
                }
                return "BackGroundGradient(startColor=${startColor}, centerColor=${centerColor}, endColor=${endColor})"
        }
}
