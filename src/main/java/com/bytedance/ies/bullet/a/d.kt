package com.bytedance.ies.bullet.a

/** A built Bullet kit, as a host may inject one. */
typealias d = com.bytedance.ies.bullet.provider.ApiHost
