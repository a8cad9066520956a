/*
 * Handles a failed ApiRequest call; it reads the error code and message only when the failure is
 * an ApiException.
 */
package com.tordato.oauth.sdk.flipchat.open.impl

import com.tordato.oauth.sdk.flipchat.open.api.ApiException
import com.tordato.oauth.sdk.flipchat.open.api.ApiRequest

class ApiErrorHandler(private val call: ApiRequest): ((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {
        if (e is ApiException) {
            e.errorCode
            e.errorMsg
        }
    }
}
