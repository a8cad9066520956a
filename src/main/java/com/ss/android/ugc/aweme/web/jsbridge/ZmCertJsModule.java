/*
 * Provides the zmCertForThirdParty bridge module, which answers the web page once a verification
 * finishes. An AdVerifyEvent from the event bus triggers a fixed passing result, code 1 with
 * isPassed true, sent back through the base class's sendResult. The module then unregisters itself
 * from the bus, so it replies at most once.
 */
package com.ss.android.ugc.aweme.web.jsbridge;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ad.event.AdVerifyEvent;
import com.ss.android.ugc.aweme.utils.EventBus2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public final class ZmCertJsModule extends JsModuleBase {
    /**
     * A PatchProxy check in each method reads this hook, and a supported patch's result replaces
     * the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ZmCertJsModule(WeakReference<Context> contextRef, JsBridge bridge) {
        super(contextRef, bridge);
    }

    // Builds a result of the form {"code": 1, "_raw": {"isPassed": true}}.
    private JSONObject buildCertResult(int code, boolean passed) {
        // When a patch reports it is supported, its returned object is used and no JSON is built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{1, (byte) 1}, this, quickRedirect, false, 202675);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            JSONObject raw = new JSONObject();
            raw.put("isPassed", passed);
            result.put("_raw", raw);
        } catch (JSONException ignored) {
        }
        return result;
    }

    @Override
    public final int getNameResId() {
        return R.string.zm_cert_module_name;
    }

    @Override
    public final String getBridgeName() {
        return "zmCertForThirdParty";
    }

    @Override
    @Subscribe
    public final void onVerifyEvent(AdVerifyEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 202676).isSupported) {
            // The reply is sent before unregistering, so this first event is answered and later
            // ones no longer reach this instance.
            sendResult(buildCertResult(1, true));
            EventBus2.unregister(this);
        }
    }
}
