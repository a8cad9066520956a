package com.bytedance.ies.bullet.core.c

/** A kit that pages are loaded with, under the SDK's short name. */
typealias a_2 = com.bytedance.ies.bullet.core.provider.Kit
