/*
 * Declares a named, releasable unit that takes JSON parameters and reports its result through a
 * callback with a success method and an error method.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.base.Releasable
import org.json.JSONObject

interface Bridge : Releasable {

    enum class Access {
        PUBLIC, PRIVATE, PROTECT
    }

    val name: String

    fun call(params: JSONObject, callback: Callback2)

    val access: Access?

    val isAvailable: Boolean

    interface Callback2 {
        fun onSuccess(data: JSONObject)
        fun onError(code: Int, message: String)
    }

}
