package com.bytedance.ies.bullet.core.provider

/** What a kit provider hands a container: the loader of its pages' resources. */
typealias Kit = com.bytedance.ies.bullet.core.c.a_2
