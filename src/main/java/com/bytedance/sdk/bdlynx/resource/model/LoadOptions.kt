package com.bytedance.sdk.bdlynx.resource.model

import com.bytedance.sdk.bdlynx.c.MonitorSession

/** How to load a card: where its files are (source) and the monitor session that the load reports to. */
open class LoadOptions {
    var source: String? = null
    var monitor: MonitorSession? = null
}
