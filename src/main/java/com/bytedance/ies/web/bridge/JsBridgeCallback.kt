package com.bytedance.ies.web.bridge

/** The web page's JS bridge callback, under the package the ad bridges import it from. */
typealias JsBridgeCallback = com.bytedance.ies.web.jsbridge.JsBridgeCallback
