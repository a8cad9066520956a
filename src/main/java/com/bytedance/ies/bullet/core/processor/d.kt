package com.bytedance.ies.bullet.core.processor

/** A chain processor, in the SDK's short form. */
typealias d<T> = ChainProcessor<T>
