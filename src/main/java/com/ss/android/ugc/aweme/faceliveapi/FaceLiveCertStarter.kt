package com.ss.android.ugc.aweme.faceliveapi

import android.content.Context

/**
 * Starts a face-liveness check for a merchant's business, telling the callback its result.
 */
interface FaceLiveCertStarter {
    fun startFaceLive(
        context: Context, merchantId: String, busiType: String, source: String, secUid: String,
        identityName: String, identityCode: String, callback: FaceLiveResultCallback
    )
}
