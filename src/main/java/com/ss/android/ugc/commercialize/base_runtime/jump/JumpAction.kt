package com.ss.android.ugc.commercialize.base_runtime.jump

/**
 * Contract for a jump target: check whether it applies, then perform it.
 */
interface JumpAction {
    /**
     * 检查是否能跳转
     */
    fun canHandle(): Boolean

    /**
     * 处理跳转
     */
    fun handle(): Boolean
}
