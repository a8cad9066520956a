package com.bytedance.ies.bullet.core.h

/** The parameter types' converters, in the SDK's short form: f() is the text one. */
object r {
    private val text = h(String::class.java)

    /** Text is read and written as it stands, so its converter adds no reader or writer. */
    fun f(): h<String> = text
}
