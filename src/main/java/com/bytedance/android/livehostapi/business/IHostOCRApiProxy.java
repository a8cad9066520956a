/*
 * Declares the host's identity checks as one interface. The two detection methods and the
 * confirmation method take a merchant key and a callback, and they report through FaceLiveCallback
 * or OCRCallback with an error number, an error code and a message. convertOCRData,
 * getHostParamMap and getTakeOCRPhotoIntent return their results directly.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The host's identity checks for the live SDK: ID-card OCR, face liveness and the real-name
 * confirmation, done by the host's cert plugin.
 */
public interface IHostOCRApiProxy {
    /**
     * Both startFaceLiveness and doLiveCertConfirm take this type, so an implementer must provide
     * both finish methods even when it handles only one of the two steps.
     */
    interface FaceLiveCallback {
        void onDetectFaceLiveFinish(int errNo, int errCode, String errMessage, String extra, String merchantKey, int finishCode);

        void onLiveCertConfirmFinish(int errNo, int errCode, String errMessage, JSONObject data);
    }

    interface OCRCallback {
        void onDetectOCRFinish(int errNo, int errCode, String errMessage, JSONObject data);
    }

    boolean isCertPluginInstalled();

    JSONObject convertOCRData(Context context, int fileType, String merchantKey, int faceType, int aid);

    void doLiveCertConfirm(Context context, String merchantKey, FaceLiveCallback callback);

    void doOCRDetect(Context context, String merchantKey, int fileType, OCRCallback callback);

    HashMap<String, String> getHostParamMap();

    Intent getTakeOCRPhotoIntent(Activity activity, String merchantKey);

    void keepUriPhoto(Context context, String photoPath, Uri uri);

    void setSecurityInfo(Map<String, String> info);

    void setTheme(HashMap<String, Integer> theme);

    /**
     * Unlike the other setters, this one returns an int to the caller.
     */
    int setUsrInfo(HashMap<String, String> info);

    void startFaceLiveness(Context context, String merchantKey, FaceLiveCallback callback);
}
