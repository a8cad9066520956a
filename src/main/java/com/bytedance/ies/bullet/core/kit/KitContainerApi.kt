package com.bytedance.ies.bullet.core.kit

/** A web page's container side, under the name the ad loggers take it by. */
typealias KitContainerApi = com.bytedance.ies.bullet.kit.web.KitContainerApi
