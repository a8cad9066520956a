package com.bytedance.ies.bullet.kit.web

/** A web page's container side, in the SDK's short form. */
typealias g = KitContainerApi
