package com.ss.android.ugc.aweme.commercialize.utils

/** Holds one value of T for the ad views that share it. */
open class ValueHolder<T>(@JvmField val value: T)

/** A holder of T's default value (every field unset). */
open class DefaultValueHolder<T>(value: T) : ValueHolder<T>(value)
