/*
 * Ad result callback that ignores the count it receives.
 */
package com.ss.android.ugc.aweme.commercialize.views

import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback

object NoOpAdCountCallback : ResultCallback {
    override fun onResult(result: Int) {
    }
}
