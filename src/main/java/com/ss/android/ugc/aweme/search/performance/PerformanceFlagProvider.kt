package com.ss.android.ugc.aweme.search.performance

/**
 * Whether result pages are parsed in two steps (the rest of a page on a background pool); the
 * app's default is off.
 */
object PerformanceFlagProvider : () -> Boolean {
    @JvmField
    var enabled = false

    override fun invoke(): Boolean = enabled
}
