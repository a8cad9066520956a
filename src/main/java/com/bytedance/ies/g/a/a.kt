package com.bytedance.ies.g.a

/** A web page's JS bridge, in the SDK's short form. */
typealias a = com.bytedance.ies.web.jsbridge.JsBridge
