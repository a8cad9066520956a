package com.ss.android.ugc.aweme.arch.widgets.base

/** A keyed value that widgets and cards of one screen tell each other. */
class WidgetEvent(val key: String, @get:JvmName("value") val value: Any?) {
    fun getValue(): Any? = value
    /** The value as the type that the caller reads it as. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(): T = value as T

    /** The event's key, as the ad widgets name it. */
    val type: String get() = key

    @Suppress("UNCHECKED_CAST")
    fun <T> data(): T = value as T
}
