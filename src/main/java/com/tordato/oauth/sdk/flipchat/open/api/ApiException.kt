package com.tordato.oauth.sdk.flipchat.open.api

/**
 * An error answer of the open-platform API: its code and message.
 */
class ApiException(val errorCode: Int, val errorMsg: String?) : Exception(errorMsg)
