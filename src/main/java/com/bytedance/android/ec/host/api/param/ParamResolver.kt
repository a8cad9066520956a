/*
 * Host contract resolving a named parameter, given a default value.
 */
package com.bytedance.android.ec.host.api.param

interface ParamResolver {
    fun resolveParam(paramName: String, defValue: String): String
}
