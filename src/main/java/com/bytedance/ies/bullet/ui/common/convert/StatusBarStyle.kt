/*
 * Status bar modes with integer codes; fromValue maps 1, 2 or 3 to a mode by linear scan and
 * returns null for any other number, such as 0.
 */
package com.bytedance.ies.bullet.ui.common.convert

/**
 * 标识状态栏显示方式
 * IMMERSIVE 沉浸
 * GRADUAL_CHANGE 渐变
 * NORMAL 不变
 */
enum class StatusBarStyle constructor(val VALUE: Int) {
    IMMERSIVE(1),
    GRADUAL_CHANGE(2),
    NORMAL(3);

    companion object {
        fun fromValue(value: Int): StatusBarStyle? {
            values().forEach {
                if (value == it.VALUE) {
                    return it
                }
            }
            return null
        }
    }
}
