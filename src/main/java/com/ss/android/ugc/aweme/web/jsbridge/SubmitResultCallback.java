/*
 * Handles a bridge call from a web page. When the message params carry submit_result equal to 1,
 * it posts a SubmitSuccessEvent on the app event bus for any subscriber.
 */
package com.ss.android.ugc.aweme.web.jsbridge;

import com.bytedance.ies.web.jsbridge.JsCallHandler;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commercialize.event.SubmitSuccessEvent;
import com.ss.android.ugc.aweme.utils.EventBus2;

import org.json.JSONObject;

public final class SubmitResultCallback implements JsCallHandler {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void call(JsMsg msg, JSONObject jsonObject) throws Exception {
        // If a hot patch handles the call, nothing is posted. optInt gives 0 for a missing key, so
        // only an explicit 1 counts as success.
        if (!PatchProxy.proxy(new Object[]{msg, jsonObject}, this, quickRedirect, false, 202531).isSupported && msg.params.optInt("submit_result") == 1) {
            EventBus2.post(new SubmitSuccessEvent());
        }
    }
}
