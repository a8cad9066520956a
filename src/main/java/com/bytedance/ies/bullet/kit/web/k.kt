package com.bytedance.ies.bullet.kit.web

/** A response to a request of the page, in the SDK's short form. */
typealias k = WebResponse
