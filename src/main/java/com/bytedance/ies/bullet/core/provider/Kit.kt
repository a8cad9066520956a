package com.bytedance.ies.bullet.core.provider

import com.bytedance.ies.bullet.core.kit.KitApi

/** A kit of the Bullet core (web, Lynx, React Native) as a kit provider hands it out. */
typealias Kit = KitApi<*, *, *, *>
