package com.bytedance.ies.bullet.core.h

/** A page's typed URI parameters, in the SDK's short form. */
typealias t = com.bytedance.ies.bullet.core.params.UriProvider
