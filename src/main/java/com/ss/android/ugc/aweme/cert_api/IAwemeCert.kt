/*
 * Declares what a cert implementation must provide: starting a cert flow, theming, user and
 * security info, face liveness, OCR detection and photo handling. Asynchronous steps report back
 * through the nested callback interfaces, which pass an error number, code and message along with
 * the result.
 */
package com.ss.android.ugc.aweme.cert_api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import org.json.JSONObject

interface IAwemeCert {

    fun startCert(context: Context, uid: String, merchantKey: String, scopeType: String, source: String)


    fun setTheme(theme: HashMap<String, Int>)


    fun setReturnImage(image: Drawable)


    fun setUsrInfo(usrInfo: HashMap<String, String>): Int

    /**
     * Both startFaceLiveness and doLiveCertConfirm take this callback type.
     */
    interface FaceLiveProxyCallback{
        fun onDetectFaceLiveFinish(errNo:Int, errCode:Int, errMessage:String, extra:String,
                                   simpleMerchantKey: String, finishCode:Int)

        fun onLiveCertConfirmFinish(errNo:Int, errCode:Int, errMessage: String, data: JSONObject)
    }

    fun startFaceLiveness(context : Context,simpleMerchantKey: String,callback: FaceLiveProxyCallback);

    fun doOCRDetect(context: Context, simpleMerchantKey: String, fileType: Int, proxyCallback: OCRProxyCallback)

    fun doLiveCertConfirm(context: Context, simpleMerchantKey: String, proxyCallback: FaceLiveProxyCallback)

    /**
     * Passed to doOCRDetect; its data argument may be null.
     */
    interface OCRProxyCallback {
        fun onDetectOCRFinish(errNo: Int, errCode: Int, errMessage: String, data: JSONObject?)
    }

    fun convertOCRData(context: Context, fileType: Int, simpleMerchantKey: String, aweme_face: Int, aid: Int): JSONObject

    fun setSecurityInfo(extraInfo: Map<String, String>)

    fun getTakeOCRPhotoIntent(activity: Activity, simpleMerchantKey: String): Intent

    fun keepUriPhoto(context: Context, photoPath: String, uri: Uri)

}
