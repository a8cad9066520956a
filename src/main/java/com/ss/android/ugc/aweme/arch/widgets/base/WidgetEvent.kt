package com.ss.android.ugc.aweme.arch.widgets.base

/** A keyed value that widgets and cards of one screen tell each other. */
class WidgetEvent(val key: String, private val value: Any?) {
    fun getValue(): Any? = value
    fun getData(): Any? = value
}
