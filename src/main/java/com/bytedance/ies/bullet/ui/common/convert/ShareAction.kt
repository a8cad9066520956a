/*
 * Share-related actions with integer codes; fromValue checks them in order and returns null for
 * any unknown code, such as 3.
 */
package com.bytedance.ies.bullet.ui.common.convert

enum class ShareAction constructor(val VALUE: Int) {
    REPORT(1),
    SHARE(2);

    companion object {
        fun fromValue(value: Int): ShareAction? {
            values().forEach {
                if (value == it.VALUE) {
                    return it
                }
            }
            return null
        }
    }
}
