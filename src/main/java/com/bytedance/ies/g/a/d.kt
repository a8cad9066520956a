package com.bytedance.ies.g.a

/** A legacy JS method of a web page, in the SDK's short form. */
typealias d = com.bytedance.ies.web.jsbridge.JsCallHandler
