package com.ss.android.ugc.aweme.cert_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import org.json.JSONObject

/**
 * Stand-in for the cert plugin (the identity-verification service: real-name, face liveness and
 * ID-card OCR), which can't be had. It verifies no one: each start (face liveness, the real-name
 * confirmation, OCR) answers its callback at once with a failure ([FAILED], [MESSAGE]); the user
 * info, theme and security info handed in are dropped. AwemeCertProxy loads it by its name.
 */
class AwemeCertImpl : IAwemeCert {
    override fun startCert(context: Context, uid: String, merchantKey: String, scopeType: String, source: String) {
        Log.i(TAG, "startCert $merchantKey $scopeType $source: $MESSAGE")
    }

    override fun setTheme(theme: HashMap<String, Int>) {}

    override fun setReturnImage(image: Drawable) {}

    override fun setUsrInfo(usrInfo: HashMap<String, String>): Int = 0

    override fun startFaceLiveness(context: Context, simpleMerchantKey: String, callback: IAwemeCert.FaceLiveProxyCallback) {
        callback.onDetectFaceLiveFinish(FAILED, 0, MESSAGE, "", simpleMerchantKey, 0)
    }

    override fun doOCRDetect(context: Context, simpleMerchantKey: String, fileType: Int, proxyCallback: IAwemeCert.OCRProxyCallback) {
        proxyCallback.onDetectOCRFinish(FAILED, 0, MESSAGE, null)
    }

    override fun doLiveCertConfirm(context: Context, simpleMerchantKey: String, proxyCallback: IAwemeCert.FaceLiveProxyCallback) {
        proxyCallback.onLiveCertConfirmFinish(FAILED, 0, MESSAGE, JSONObject())
    }

    /** No OCR was done, so there is no data. */
    override fun convertOCRData(context: Context, fileType: Int, simpleMerchantKey: String, aweme_face: Int, aid: Int) = JSONObject()

    override fun setSecurityInfo(extraInfo: Map<String, String>) {}

    /** The device camera's photo intent. */
    override fun getTakeOCRPhotoIntent(activity: Activity, simpleMerchantKey: String) = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override fun keepUriPhoto(context: Context, photoPath: String, uri: Uri) {}

    companion object {
        private const val TAG = "AwemeCert"
        const val FAILED = -1
        const val MESSAGE = "identity verification is not available"
    }
}
