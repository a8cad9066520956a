package com.ss.android.ugc.aweme.faceliveapi

/**
 * Told the result of a face-liveness check.
 */
interface FaceLiveResultCallback {
    fun onFaceLiveFinish(resultCode: Int, subCode: Int, msg: String?, token: String?, data: String?, flagLiveCert: Int)
}
