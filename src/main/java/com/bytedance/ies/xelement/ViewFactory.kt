/*
 * Holds a Context-receiver lambda that creates an XElement; call Builder.setFactory before build,
 * since reading the unset lateinit field throws.
 */
package com.bytedance.ies.xelement

import android.content.Context

class ViewFactory private constructor(val factory: Context.() -> XElement) {
    class Builder {
        lateinit var factory: Context.() -> XElement

        @JvmName("withFactory")
        fun setFactory(factory: Context.() -> XElement) = apply { this.factory = factory }

        fun build(): ViewFactory = ViewFactory(factory)
    }
}
