package com.bytedance.ies.bullet.core.monitor

import android.net.Uri

/**
 * Who an event belongs to: business and page ids, the session and the page URI.
 */
data class MonitorIdentifier(val bid: String, val pid: String, val sessionId: String?, val uri: Uri)
