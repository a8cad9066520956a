package com.bytedance.ies.bullet.kit.web

/** A request of the page, in the SDK's short form. */
typealias l = WebRequest
