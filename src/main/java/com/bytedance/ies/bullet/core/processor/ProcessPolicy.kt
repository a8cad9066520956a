package com.bytedance.ies.bullet.core.processor

/**
 * BREAK ends the chain with the value; CONTINUE hands it to the next processor.
 */
enum class ProcessPolicy {
    BREAK, CONTINUE
}

typealias Policy = ProcessPolicy
