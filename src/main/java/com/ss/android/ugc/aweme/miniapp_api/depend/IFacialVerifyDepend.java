/*
 * Lets the mini-app runtime start the host's face liveness check with user info and get its
 * outcome through a nested callback, which reports detection and certificate confirmation
 * separately.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

/** The host's face liveness check for mini apps. */
public interface IFacialVerifyDepend {
    void startFaceLive(Context context, HashMap<String, String> usrInfo, IFaceLiveCallback listener);

    interface IFaceLiveCallback {
        void onDetectFaceLiveFinish(int status, int errorCode, String errorMsg, String bizContent, String certifyId, int servicePlatform);

        void onLiveCertConfirmFinish(int status, int errorCode, String errorMsg, JSONObject data);
    }
}
