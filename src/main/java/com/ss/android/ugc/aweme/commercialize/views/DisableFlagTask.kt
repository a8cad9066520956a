/*
 * A Runnable that sets the container's flag to false when run.
 */
package com.ss.android.ugc.aweme.commercialize.views

internal class DisableFlagTask(private val container: AdHalfWebPageContainer) : Runnable {
    override fun run() {
        container.flag = false
    }
}
