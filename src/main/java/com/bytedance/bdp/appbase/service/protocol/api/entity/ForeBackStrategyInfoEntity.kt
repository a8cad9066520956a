/*
 * Two flags for how an API behaves while the app is in the background; DEFAULT sets both false.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity

class ForeBackStrategyInfoEntity(
    val interceptWhenBackgroundOverLimitTime: Boolean,
    val notBlockWhenBackground: Boolean
) {
    companion object {
        @JvmField
        val DEFAULT =
            ForeBackStrategyInfoEntity(interceptWhenBackgroundOverLimitTime = false, notBlockWhenBackground = false)
    }
}
