package com.bytedance.ies.bullet.core.h

/** A typed parameter of a parameter provider, in the SDK's short form. */
typealias f<T> = com.bytedance.ies.bullet.core.params.Param<T>
