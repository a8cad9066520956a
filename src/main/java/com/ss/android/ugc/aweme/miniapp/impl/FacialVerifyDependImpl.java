/*
 * Starts face-liveness verification for a mini-app through the cert plugin and reports the outcome
 * to the caller's IFaceLiveCallback. startFaceLive posts the work to the main thread, where it
 * obtains the IAwemeCert instance, loading the plugin if it is absent. It then sets the user info
 * and starts detection. FaceLiveCallbackAdapter relays both the detection result and the
 * certificate-confirmation result back to the listener.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;
import com.ss.android.ugc.aweme.miniapp_api.depend.IFacialVerifyDepend;

import java.util.HashMap;

import org.json.JSONObject;

public final class FacialVerifyDependImpl implements IFacialVerifyDepend {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void startFaceLive(Context context, HashMap<String, String> usrInfo, final IFaceLiveCallback listener) {
        if (PatchProxy.proxy(new Object[]{context, usrInfo, listener}, this, patchRedirect, false, 139571).isSupported) {
            return;
        }
        // All cert work runs on the main looper whatever the calling thread, so this method
        // returns before verification starts and results arrive later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139570).isSupported) {
                    return;
                }
                IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
                // A missing cert triggers a single plugin-load attempt followed by a second
                // lookup; if it is still null, the failure branch below runs.
                if (cert == null) {
                    AwemeCertProxy.INSTANCE.tryLoadCertPlugin();
                    cert = AwemeCertProxy.INSTANCE.getCert();
                }
                if (cert != null) {
                    cert.setUsrInfo(usrInfo);
                    // The cert is tagged with the fixed scene string "miniapp", and its callbacks
                    // go through the adapter so a null listener is tolerated.
                    cert.startFaceLiveness(context, "miniapp", new FaceLiveCallbackAdapter(listener));
                } else if (listener != null) {
                    // When no cert can be obtained, the listener receives a synthetic failure:
                    // status 9999, error code 0, "internal error", empty strings and platform 0.
                    listener.onDetectFaceLiveFinish(9999, 0, "internal error", "", "", 0);
                }
            }
        });
    }

    /**
     * Forwards each cert result to the mini-app listener with its arguments unchanged; a null
     * listener turns every result into a no-op.
     */
    static final class FaceLiveCallbackAdapter implements IAwemeCert.FaceLiveProxyCallback {
        public static ChangeQuickRedirect patchRedirect;
        private final IFaceLiveCallback listener;

        FaceLiveCallbackAdapter(IFaceLiveCallback listener) {
            this.listener = listener;
        }

        @Override
        public final void onDetectFaceLiveFinish(int status, int errorCode, String errorMsg, String bizContent, String certifyId, int servicePlatform) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), Integer.valueOf(errorCode), errorMsg, bizContent, certifyId, Integer.valueOf(servicePlatform)}, this, patchRedirect, false, 139568).isSupported) {
                return;
            }
            if (this.listener != null) {
                this.listener.onDetectFaceLiveFinish(status, errorCode, errorMsg, bizContent, certifyId, servicePlatform);
            }
        }

        @Override
        public final void onLiveCertConfirmFinish(int status, int errorCode, String errorMsg, JSONObject data) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), Integer.valueOf(errorCode), errorMsg, data}, this, patchRedirect, false, 139569).isSupported) {
                return;
            }
            if (this.listener != null) {
                this.listener.onLiveCertConfirmFinish(status, errorCode, errorMsg, data);
            }
        }
    }
}
