package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;

import org.json.JSONObject;

/**
 * Wraps the host's OCRCallback so it can be handed to the cert module, passing every result
 * through unchanged.
 */
public final class OcrDetectCallbackAdapter implements IAwemeCert.OCRProxyCallback {
    public static ChangeQuickRedirect changeRedirect;
    private final IHostOCRApiProxy.OCRCallback callback;

    @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.OCRProxyCallback
    public final void onDetectOCRFinish(int i, int i2, String str, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{i, i2, str, jSONObject}, this, changeRedirect, false, 131878).isSupported) {
            return;
        }
        this.callback.onDetectOCRFinish(i, i2, str, jSONObject);
    }

    /**
     * Package-private; HostOcrApiProxyImpl.doOCRDetect creates these.
     */
    OcrDetectCallbackAdapter(IHostOCRApiProxy.OCRCallback callback) {
        this.callback = callback;
    }
}
