package com.ss.android.ugc.aweme.flutter_api

/** The answer of a phone info request: its parameters (the network's, with the phone's or "code"), or a failure. */
interface GetPhoneInfoCallback {
    fun onSuccess(params: Map<String, String>)

    fun onFail()
}
