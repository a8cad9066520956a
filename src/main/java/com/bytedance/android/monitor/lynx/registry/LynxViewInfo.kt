/*
 * Per-view settings read by LynxMonitor. blankCheckEnabled gates the blank check, and the nullable
 * executor runs report tasks.
 */
package com.bytedance.android.monitor.lynx.registry

import com.bytedance.android.monitor.webview.WebMonitor
import java.util.concurrent.ExecutorService

class LynxViewInfo(
    var bizTag: String,
    var webMonitor: WebMonitor
) {
    var enabled = true
    var checkOnce = false
    var blankCheckEnabled = false
    var sendEnabled = false
    var flushed = false
    var executor: ExecutorService? = null
}
