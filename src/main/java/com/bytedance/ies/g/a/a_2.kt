package com.bytedance.ies.g.a

/** A web page's JS bridge callback (its web view), in the SDK's short form. */
typealias a_2 = com.bytedance.ies.web.jsbridge.JsBridgeCallback
