/*
 * A one-method contract for objects that can be told to clear.
 */
package com.bytedance.ies.bullet.core.model

interface Clearable {
    fun clear()
}
