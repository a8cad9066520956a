/*
 * Adapts the host API's OCRCallback to the cert module's OCRProxyCallback, passing each
 * onDetectOCRFinish result (error number, code, message and JSON data) through unchanged unless
 * PatchProxy takes the call.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;

import org.json.JSONObject;

public final class OcrDetectCallbackAdapter implements IAwemeCert.OCRProxyCallback {
    public static ChangeQuickRedirect changeRedirect;
    private final IHostOCRApiProxy.OCRCallback callback;

    @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.OCRProxyCallback
    public final void onDetectOCRFinish(int errNo, int errCode, String errMessage, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{errNo, errCode, errMessage, data}, this, changeRedirect, false, 131878).isSupported) {
            return;
        }
        this.callback.onDetectOCRFinish(errNo, errCode, errMessage, data);
    }

    /**
     * Package-private; HostOcrApiProxyImpl.doOCRDetect creates one for each detection request.
     */
    OcrDetectCallbackAdapter(IHostOCRApiProxy.OCRCallback callback) {
        this.callback = callback;
    }
}
