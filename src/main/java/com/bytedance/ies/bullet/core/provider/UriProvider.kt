package com.bytedance.ies.bullet.core.provider

/** A page's typed URI parameters, under the name the ad kit provider gives them. */
typealias UriProvider = com.bytedance.ies.bullet.core.params.UriProvider
