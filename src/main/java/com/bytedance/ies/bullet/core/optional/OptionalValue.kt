/*
 * Describes a value that may be absent, with presence reported separately from the value itself.
 */
package com.bytedance.ies.bullet.core.optional

interface OptionalValue<T> {

    fun getValue(): T?

    fun isPresent(): Boolean

    fun merge(other: OptionalValue<T>, `override`: Boolean)

}
