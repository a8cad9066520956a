/*
 * JS bridge method that answers a call with the link data offered by LinkAuthHelper's static
 * linkAuthCallback. handle does nothing when no result callback is given. Otherwise it reads the
 * helper's callback inline and reports its data, falling back to an empty string when no callback
 * is registered or it returns null.
 */
package com.ss.android.ugc.aweme.commercialize.link;

import com.facebook.react.bridge.ReactContext;
import com.bytedance.ies.jsbridge.core.JsBridgeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAuthBridgeGet extends BaseCommonJavaMethod {
    public static ChangeQuickRedirect quickRedirect;

    public LinkAuthBridgeGet() {
    }

    public LinkAuthBridgeGet(ReactContext context) {
        super(context);
    }

    public LinkAuthBridgeGet(JsBridgeCallback bridgeCallback) {
        super(bridgeCallback);
    }

    @Override
    public void handle(JSONObject params, BaseCommonJavaMethod.ResultCallback callback) throws JSONException {
        String linkData;
        if (!PatchProxy.proxy(new Object[]{params, callback}, this, quickRedirect, false, 73118).isSupported && callback != null) {
            String defaultData = "";
            // Patch check for the LinkAuthHelper accessor; if a patch handles it, its result is
            // passed on unchanged.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, LinkAuthHelper.quickRedirect, true, 73115);
            if (!result.isSupported) {
                LinkAuthHelper.LinkAuthCallback linkAuthCallback = LinkAuthHelper.linkAuthCallback;
                if (linkAuthCallback != null) {
                    linkData = linkAuthCallback.getLinkData();
                    if (linkData != null) {
                        defaultData = linkData;
                    }
                }
                // Reached in every unpatched case. defaultData is still empty unless the callback
                // returned non-null data.
                linkData = defaultData;
            } else {
                linkData = (String) result.result;
            }
            callback.onResult(linkData);
        }
    }
}
