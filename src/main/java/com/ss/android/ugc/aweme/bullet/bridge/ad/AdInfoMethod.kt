package com.ss.android.ugc.aweme.bullet.bridge.ad

/** The page's ad, under the package the ad kit provider names it by (the commerce group's method). */
typealias AdInfoMethod = com.ss.android.ugc.aweme.bullet.bridge.commerce.AdInfoMethod
