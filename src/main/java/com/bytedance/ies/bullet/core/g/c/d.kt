package com.bytedance.ies.bullet.core.g.c

/** A chain processor, in the SDK's short form. */
typealias d<T> = com.bytedance.ies.bullet.core.processor.ChainProcessor<T>
