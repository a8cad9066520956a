/*
 * Declares a single no-argument, no-result action that callers can run.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

interface HostCallback {
    fun execute()
}
