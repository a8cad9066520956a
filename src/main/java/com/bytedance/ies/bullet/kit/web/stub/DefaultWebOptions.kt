/*
 * Gives an open WebOptions in which every getter returns null. That includes the two Boolean?
 * flags, so isEnabled and isDebug yield null rather than false.
 */
package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.kit.web.options.WebOptions

open class DefaultWebOptions : WebOptions {
    override fun isEnabled(): Boolean? {
        return null
    }

    override fun getUrl(): String? {
        return null
    }

    /**
     * The lists come back null, not empty, so a caller must check for null before iterating.
     */
    override fun getWhiteList(): List<String>? {
        return null
    }

    override fun getBlackList(): List<String>? {
        return null
    }

    override fun getDomains(): List<String>? {
        return null
    }

    override fun isDebug(): Boolean? {
        return null
    }
}
