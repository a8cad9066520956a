package com.bytedance.ies.bullet.core.h

import com.bytedance.ies.bullet.core.params.Param

/** A typed parameter under its key, of the converter's type. */
fun <T> p(key: String, converter: h<T>): f<T> = Param(key, converter.type)
