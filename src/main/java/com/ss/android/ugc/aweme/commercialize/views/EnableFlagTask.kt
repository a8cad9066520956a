/*
 * A Runnable that sets the container's flag to true when run.
 */
package com.ss.android.ugc.aweme.commercialize.views

internal class EnableFlagTask(private val container: AdHalfWebPageContainer) : Runnable {
    override fun run() {
        container.flag = true
    }
}
