/*
 * Base outcome type: a fixed ResultType plus a settable throwable that toString leaves out.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

open class BaseResult(@JvmField val type: ResultType) {

    var throwable: Throwable? =null

    override fun toString(): String {
        return "BaseResult(type=$type)"
    }
}
