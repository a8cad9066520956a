/*
 * Starts a payment through PayTaskManager, then launches WXPayEntryActivity with an intent shaped
 * like a WeChat SDK response. It checks that the answer reaches the callback registered for the
 * same prepay id.
 */
package com.ss.android.ugc.aweme.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.android.ttcjpaysdk.thirdparty.PayTaskManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ss.android.ugc.aweme.main.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void wechatsAnswerReachesTheTaskOfItsPrepayId() throws Exception {
        // Every boolean method of this IWXAPI proxy answers true and every other method returns
        // null, so any yes-or-no check startPay makes on it passes.
        IWXAPI installed = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // The prepayid p9 inside sdk_info is the value the later response repeats so that it
        // reaches this task.
        String order = new JSONObject().put("data", new JSONObject()
                .put("sdk_info", new JSONObject().put("sign", "s").put("prepayid", "p9"))
                .put("trade_info", new JSONObject().put("way", 1))).toString();
        List<String> seen = new ArrayList<>();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayTaskManager.getInstance().startPay(activity, installed, order, (code, raw) -> seen.add(code + ":" + raw));

        PayResp resp = new PayResp();
        resp.prepayId = "p9";
        resp.errCode = -2;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx1";
        // The extras carry the serialized PayResp plus the token, content, SDK version, package
        // and checksum entries of an incoming SDK message.
        Intent fromWechat = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup();

        // errCode -2 is passed through as the raw value and reported together with code 2.
        assertEquals(List.of("2:-2"), seen);
        // Once the task is answered, it no longer appears in taskMap under p9.
        assertFalse(PayTaskManager.getInstance().taskMap.containsKey("p9"));
    }
}
