/*
 * Success-or-error callback carrying a nullable String, with an empty named companion object.
 */
package com.bytedance.android.livehostapi.business.depend.livead

interface TextCallback {

    companion object CallbackHolder

    fun onSuccess(data: String?)

    fun onError(error: Throwable)
}
