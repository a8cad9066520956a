/*
 * Result callback that ignores every progress value it receives.
 */
package com.ss.android.ugc.aweme.ad.feed.callback

import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback

internal object NoOpProgressListener : ResultCallback {
    override fun onResult(progress: Int) {}
}
