package com.bytedance.ies.bullet.core.c

/** The kits' resource loader, in the SDK's short form. */
typealias a_2 = com.bytedance.ies.bullet.core.resource.ResourceLoader
