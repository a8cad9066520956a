package com.bytedance.ies.bullet.core.processor

/**
 * One step of a processor chain.
 */
interface PartialProcessor<T> : ChainProcessor<T>
