package com.bytedance.sdk.bdlynx.d

import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.core.model.CardRequest

/** Rewrites a card's image URL to a local file when one is offline; null to keep the URL. */
interface ResourceRewriter {
    var monitorSession: MonitorSession

    fun rewriteUrl(bdLynxInfo: CardRequest, srcUrl: String?): String?
}
