/*
 * Adapts an OnMpActivityResult to ActivityResultCallback, so each cancel or OK result goes
 * straight to the wrapped listener, along with the cancel data.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.os.Bundle
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMpActivityResult

class ActivityResultBridge(private val result: OnMpActivityResult) :
    ActivityResultCallback {
    override fun onResultCancelled(data: Bundle?) {
        result.onResultCancelled(data)
    }

    override fun onResultOK() {
        result.onResultOK()
    }
}
