/*
 * Source of a context value that may be absent or cleared.
 */
package com.bytedance.ies.bullet.core.context

import com.bytedance.ies.bullet.core.model.Clearable

interface ContextProvider<T> : Clearable {

    fun get(): T?

}
