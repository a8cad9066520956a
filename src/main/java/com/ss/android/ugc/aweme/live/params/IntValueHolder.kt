/*
 * Wraps one immutable Int in an object exposed as a Java field.
 */
package com.ss.android.ugc.aweme.live.params

class IntValueHolder(@JvmField val value: Int)
