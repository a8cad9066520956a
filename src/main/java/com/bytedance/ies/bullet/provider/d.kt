package com.bytedance.ies.bullet.provider

/** A built Bullet kit: the host of its container, in the SDK's short form. */
typealias d = ApiHost
