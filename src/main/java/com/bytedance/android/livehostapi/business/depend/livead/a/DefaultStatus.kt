/*
 * Holds the constant 1 used as a default status; @JvmStatic lets Java call it statically.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

object DefaultStatus {
    private const val DEFAULT_STATUS = 1

    @JvmStatic
    fun getDefaultStatus() = DEFAULT_STATUS
}
