/*
 * Declares the two groups of the store page optimization experiment: group 0, the default, leaves
 * it off and group 1 turns it on.
 */
package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(value = "store_page_optimization_ab")
object StoreOptimizationAB {
    /**
     * 不启用
     */
    @Group(isDefault = true)
    const val UN_OPTIMIZATION = 0

    /**
     * 启用优化
     */
    @Group
    const val OPTIMIZATION = 1
}
