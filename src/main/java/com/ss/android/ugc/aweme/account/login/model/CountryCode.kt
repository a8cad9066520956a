/*
 * Holds one entry of a phone country list: a string resource, a nameIndex string, a two-letter
 * code and a calling-code string. Hand-written equals, hashCode and toString give it value
 * semantics over all four fields. callingCode turns the code string into a number. Each member
 * first asks PatchProxy whether a hot patch handles it, and returns the patch result if so. The
 * companion exposes US and CN entries and a full list that is built lazily on first use.
 */
package com.ss.android.ugc.aweme.account.login.model

import com.google.common.collect.ImmutableList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

data class CountryCode(val nameRes: Int,
                       var nameIndex: String,
                       val alpha2: String,
                       val code: String) {

    /**
     * The calling code as a number, with "+" and spaces removed; 86 if it can't be parsed.
     */
    val callingCode: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48889)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return try {
                // For example, "+86" becomes 86 and "+1 264" becomes 1264. Text with other
                // characters, or digits too large for an Int, throws NumberFormatException and
                // falls back.
                code.replace("+", "").replace(" ", "").toInt()
            } catch (e: NumberFormatException) {
                86
            }
        }

    /**
     * Compares the same four fields that hashCode mixes, so equal entries hash alike.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 48886)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other)
            return true
        if (other !is CountryCode)
            return false

        if (this.nameRes != other.nameRes)
            return false
        if (this.nameIndex != other.nameIndex)
            return false
        if (this.alpha2 != other.alpha2)
            return false
        if (this.code != other.code)
            return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48885)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Because nameIndex is a var and feeds the hash, changing it while the entry is a key in a
        // hash-based set or map makes it unfindable there.
        var result = nameRes
        result = 31 * result + nameIndex.hashCode()
        result = 31 * result + alpha2.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48888)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "CountryCode(nameRes=$nameRes, nameIndex=$nameIndex, alpha2=$alpha2, code=$code)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var companionQuickRedirect: ChangeQuickRedirect? = null

        val US = CountryCode(R.string.login_phone_country_us, "U", "US", "+1")
        val CN = CountryCode(R.string.login_phone_country_cn, "C", "CN", "+86")

        @Suppress("UNCHECKED_CAST")
        val countryCodes: ImmutableList<CountryCode>
            get() {
                val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, companionQuickRedirect, false, 48883)
                // The companion members use companionQuickRedirect rather than changeQuickRedirect
                // as their patch hook.
                return if (proxyResult.isSupported) proxyResult.result as ImmutableList<CountryCode> else allCountryCodes
            }

        /**
         * Kotlin's default lazy is synchronized, so CountryCodesInitializer runs at most once, on
         * the first unpatched read of countryCodes.
         */
        private val allCountryCodes by lazy(CountryCodesInitializer)
    }
}
