package com.bytedance.ies.bullet.core.kit

/** The kits' dynamic loader, in the SDK's short form. */
typealias f = KitDynamic
