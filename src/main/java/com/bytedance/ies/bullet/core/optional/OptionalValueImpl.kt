/*
 * Holds a value with an explicit presence flag, so a stored null can still count as set. merge
 * fills an absent value from another present one, and replaces a present value only when override
 * is true; an absent other never changes anything.
 */
package com.bytedance.ies.bullet.core.optional

class OptionalValueImpl<T> private constructor(initValue: T? = null, init: Boolean = true) : OptionalValue<T> {

    private var value: T? = initValue
    // With init set, a null initial value counts as absent
    private var present: Boolean = !(init && initValue == null)

    private var content: T?
        get() = value
        set(v) {
            // Any write through content marks the value present, even when the value written is
            // null.
            present = true
            value = v
        }

    constructor() : this(null)

    override fun isPresent() = present

    override fun getValue(): T? {
        return value
    }

    override fun merge(other: OptionalValue<T>, `override`: Boolean) {
        if (isPresent()) {
            if (other.isPresent() && `override`) {
                content = other.getValue()
            }
        } else {
            if (other.isPresent()) {
                content = other.getValue()
            }
        }
    }
}
