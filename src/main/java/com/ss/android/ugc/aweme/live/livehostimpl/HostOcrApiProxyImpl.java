/*
 * Routes the live host's OCR, face-liveness and identity-confirmation calls to the cert
 * implementation held by AwemeCertProxy.INSTANCE. Every forwarding method calls ensureCertLoaded,
 * then reads getCert again; when that is still null the call does nothing, returning null or -1
 * where a value is expected. Face-liveness callbacks are wrapped in anonymous
 * FaceLiveProxyCallback classes, and OCR callbacks in OcrDetectCallbackAdapter, each passing its
 * values through unchanged. Every method first asks PatchProxy, and when it reports the call as
 * supported, its result replaces the method body. getHostParamMap builds its map on the first call
 * and returns that same map afterwards.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;
import com.ss.android.ugc.aweme.plugin.PluginService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

public final class HostOcrApiProxyImpl implements IHostOCRApiProxy {
    /**
     * Passed to every PatchProxy.proxy call in this class; it is public and static, and nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Null until the first getHostParamMap call; after that, the same instance is handed to every
     * caller, so a change one caller makes is seen by later callers.
     */
    private HashMap<String, String> hostParamMap;

    // Loads the cert plugin on demand when no cert implementation is available yet.
    private void ensureCertLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 131890).isSupported) {
            return;
        }
        // A cert that already exists skips loading; callers read getCert again afterwards and do
        // nothing if it is still null, so a load that does not produce a cert at once drops that
        // call.
        if (AwemeCertProxy.INSTANCE.getCert() == null) {
            AwemeCertProxy.INSTANCE.tryLoadCertPlugin();
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final boolean isCertPluginInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 131889);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null service is treated the same as the plugin not being installed, so the method
        // returns false rather than failing.
        IPluginService pluginService = (IPluginService) PluginService.createIPluginServicebyMonsterPlugin(false);
        if (pluginService == null || !pluginService.checkPluginInstalled("com.ss.android.ugc.aweme.cert_plugin")) {
            return false;
        }
        return true;
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    @Nullable
    public final JSONObject convertOCRData(Context context, int fileType, String merchantKey, int faceType, int aid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fileType, merchantKey, faceType, aid}, this, changeRedirect, false, 131893);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // The cert is fetched only after the load attempt, so the first call can succeed even when
        // no cert existed before; without one, the @Nullable result is null.
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            return cert.convertOCRData(context, fileType, merchantKey, faceType, aid);
        }
        return null;
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void doLiveCertConfirm(Context context, String merchantKey, final IHostOCRApiProxy.FaceLiveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, merchantKey, callback}, this, changeRedirect, false, 131894).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            // The caller's callback is captured as final, and both events are forwarded with their
            // arguments unchanged.
            cert.doLiveCertConfirm(context, merchantKey, new IAwemeCert.FaceLiveProxyCallback() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.FaceLiveProxyCallback
                public final void onLiveCertConfirmFinish(int errNo, int errCode, String errMessage, JSONObject data) {
                    if (PatchProxy.proxy(new Object[]{errNo, errCode, errMessage, data}, this, changeRedirect, false, 131883).isSupported) {
                        return;
                    }
                    callback.onLiveCertConfirmFinish(errNo, errCode, errMessage, data);
                }

                @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.FaceLiveProxyCallback
                public final void onDetectFaceLiveFinish(int errNo, int errCode, String errMessage, String extra, String merchantKey, int finishCode) {
                    if (PatchProxy.proxy(new Object[]{errNo, errCode, errMessage, extra, merchantKey, finishCode}, this, changeRedirect, false, 131882).isSupported) {
                        return;
                    }
                    callback.onDetectFaceLiveFinish(errNo, errCode, errMessage, extra, merchantKey, finishCode);
                }
            });
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void doOCRDetect(Context context, String merchantKey, int fileType, IHostOCRApiProxy.OCRCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, merchantKey, fileType, callback}, this, changeRedirect, false, 131888).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            // Building the adapter is itself routed through PatchProxy in its static form (no
            // target, the adapter's own redirect field); a supported result replaces the new
            // OcrDetectCallbackAdapter that would otherwise wrap the caller's callback.
            PatchProxyResult adapterResult = PatchProxy.proxy(new Object[]{callback}, null, OcrDetectCallbackAdapter.changeRedirect, true, 131879);
            IAwemeCert.OCRProxyCallback ocrCallback;
            if (adapterResult.isSupported) {
                ocrCallback = (IAwemeCert.OCRProxyCallback) adapterResult.result;
            } else {
                ocrCallback = new OcrDetectCallbackAdapter(callback);
            }
            cert.doOCRDetect(context, merchantKey, fileType, ocrCallback);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final HashMap<String, String> getHostParamMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 131892);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // Filled with four fixed entries on the first call only; entries a caller changes later
        // are not reset.
        if (this.hostParamMap == null) {
            this.hostParamMap = new HashMap<>();
            this.hostParamMap.put("busi_type", "douyin");
            this.hostParamMap.put("source", "zhibo");
            this.hostParamMap.put("merchant_id", "YOUR_MERCHANT_ID");
            this.hostParamMap.put("lang", "zh");
        }
        return this.hostParamMap;
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    @Nullable
    public final Intent getTakeOCRPhotoIntent(Activity activity, String merchantKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, merchantKey}, this, changeRedirect, false, 131885);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            return cert.getTakeOCRPhotoIntent(activity, merchantKey);
        }
        return null;
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void keepUriPhoto(Context context, String photoPath, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, photoPath, uri}, this, changeRedirect, false, 131884).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            cert.keepUriPhoto(context, photoPath, uri);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void setSecurityInfo(Map<String, String> info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 131891).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            cert.setSecurityInfo(info);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void setTheme(HashMap<String, Integer> theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeRedirect, false, 131886).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            cert.setTheme(theme);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final int setUsrInfo(HashMap<String, String> info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 131895);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            return cert.setUsrInfo(info);
        }
        // -1 is what callers get when no cert could be obtained, in place of the cert's own
        // result.
        return -1;
    }

    @Override // com.bytedance.android.livehostapi.business.IHostOCRApiProxy
    public final void startFaceLiveness(Context context, String merchantKey, final IHostOCRApiProxy.FaceLiveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, merchantKey, callback}, this, changeRedirect, false, 131887).isSupported) {
            return;
        }
        ensureCertLoaded();
        IAwemeCert cert = AwemeCertProxy.INSTANCE.getCert();
        if (cert != null) {
            // Same wrapping as doLiveCertConfirm: both events are forwarded unchanged to the
            // caller's callback, and nothing is called when the cert is missing.
            cert.startFaceLiveness(context, merchantKey, new IAwemeCert.FaceLiveProxyCallback() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.FaceLiveProxyCallback
                public final void onLiveCertConfirmFinish(int errNo, int errCode, String errMessage, JSONObject data) {
                    if (PatchProxy.proxy(new Object[]{errNo, errCode, errMessage, data}, this, changeRedirect, false, 131881).isSupported) {
                        return;
                    }
                    callback.onLiveCertConfirmFinish(errNo, errCode, errMessage, data);
                }

                @Override // com.ss.android.ugc.aweme.cert_api.IAwemeCert.FaceLiveProxyCallback
                public final void onDetectFaceLiveFinish(int errNo, int errCode, String errMessage, String extra, String merchantKey, int finishCode) {
                    if (PatchProxy.proxy(new Object[]{errNo, errCode, errMessage, extra, merchantKey, finishCode}, this, changeRedirect, false, 131880).isSupported) {
                        return;
                    }
                    callback.onDetectFaceLiveFinish(errNo, errCode, errMessage, extra, merchantKey, finishCode);
                }
            });
        }
    }
}
