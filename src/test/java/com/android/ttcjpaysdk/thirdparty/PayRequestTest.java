/*
 * Drives PayRequest and PayTaskManager on a Robolectric main activity, using order JSON whose
 * trade_info way picks the pay task: 1 gives WxPayment, 2 the alipay task and 3 CmbPayment, and
 * other ways are unsupported. Results reach the test as JSON whose code is 0 paid, 1 failed, 2
 * cancelled, 3 WeChat not installed or 4 unsupported, with raw_code holding the pay app's own
 * answer where there is one. The shared manager must have no current task once a payment ends.
 */
package com.android.ttcjpaysdk.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.ttcjpaysdk.R;
import com.ss.android.ugc.aweme.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {
    private Activity activity;
    /**
     * Every result handed to the request's listener, in arrival order; cleared between requests
     * within a test.
     */
    private final List<JSONObject> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The alipay test changes this static resultStatus to 9000, and restoring 6001 keeps that
        // value from leaking into later tests.
        com.alipay.sdk.app.d.resultStatus = "6001";
    }

    private static String order(int way, String sign) throws Exception {
        // sdk_info carries the sign and the ids: appid becomes cmbAppId, and prepayid keys a
        // WeChat task in the manager.
        JSONObject sdkInfo = new JSONObject().put("sign", sign).put("appid", "wx1").put("prepayid", "p1")
                .put("order_info", "a=1").put("sign_type", "RSA");
        JSONObject tradeInfo = new JSONObject().put("way", way).put("Amount", "10").put("tt_sign", "t");
        return new JSONObject().put("data", new JSONObject().put("sdk_info", sdkInfo).put("trade_info", tradeInfo)).toString();
    }

    private PayRequest request(String wxAppId, String payInfo) throws Exception {
        // A null payInfo is passed on as a null JSON object, the case emptyInputOnlyToasts relies
        // on.
        return new PayRequest(activity, "trade1", wxAppId, payInfo == null ? null : new JSONObject(payInfo), results::add);
    }

    private void awaitResult() throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, and idles the main looper on each
        // pass so results posted to it get delivered; it stops at the first result.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void alipayAnswersCancelledThenPaidWhenTheTestSetsIt() throws Exception {
        request("", order(2, "s")).pay();
        awaitResult();
        assertEquals(2, results.get(0).getInt("code"));
        assertEquals("6001", results.get(0).getString("raw_code"));
        assertNull(PayTaskManager.getInstance().currentTask);

        results.clear();
        com.alipay.sdk.app.d.resultStatus = "9000";
        request("", order(2, "s")).pay();
        awaitResult();
        assertEquals(0, results.get(0).getInt("code"));
    }

    @Test
    public void wechatNotInstalledIsCodeThree() throws Exception {
        request("wx1", order(1, "s")).pay();
        // No wait is needed here because the not-installed answer is already in results when pay
        // returns.
        assertEquals(3, results.get(0).getInt("code"));
        assertEquals(activity.getString(R.string.tt_cj_pay_toast_wx_not_install), ShadowToast.getTextOfLatestToast());
        // Without an app id there is no WeChat API at all: the same answer.
        results.clear();
        request("", order(1, "s")).pay();
        assertEquals(3, results.get(0).getInt("code"));
    }

    @Test
    public void unknownPayWayIsCodeFour() throws Exception {
        request("", order(7, "s")).pay();
        assertEquals(4, results.get(0).getInt("code"));
        assertFalse(results.get(0).has("raw_code"));
        // Unparseable pay info leaves pay way 0: also unsupported.
        results.clear();
        request("", "{}").pay();
        assertEquals(4, results.get(0).getInt("code"));
    }

    @Test
    public void emptyInputOnlyToasts() throws Exception {
        request("", null).pay();
        assertEquals(activity.getString(R.string.tt_cj_pay_unable_to_pay_unknow), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An order without a sign is refused before any pay app opens, and the task is dropped.
        request("", order(2, "")).pay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tt_cj_pay_unable_to_pay_unknow), ShadowToast.getTextOfLatestToast());
        assertNull(PayTaskManager.getInstance().currentTask);
        // Neither refusal calls the result listener; they only toast.
        assertTrue(results.isEmpty());
    }

    @Test
    public void resultCodesOfEachPayApp() {
        List<String> seen = new ArrayList<>();
        // Records each result as code:raw so every pay app's mapping can be compared in one list.
        PayResultCallback callback = (code, raw) -> seen.add(code + ":" + raw);
        PayOrderInfo info = new PayOrderInfo();
        WxPayment wx = new WxPayment(null, info, callback);
        wx.onResult("0");
        wx.onResult("-2");
        wx.onResult("-1");
        CmbPayment cmb = new CmbPayment(activity, null, info, callback);
        cmb.onResult("0");
        cmb.onResult("8");
        cmb.onResult(null);
        AlipayPayment ali = new AlipayPayment(activity, info, callback);
        // The alipay raw value is the resultStatus found inside its braces, and a string without
        // one fails with an empty raw value.
        ali.onResult("resultStatus={9000};memo={}");
        ali.onResult("resultStatus={6001};memo={}");
        ali.onResult("");
        assertEquals(List.of("0:0", "2:-2", "1:-1", "0:0", "2:8", "1:null", "0:9000", "2:6001", "1:"), seen);
    }

    @Test
    public void wechatTaskIsKeptByPrepayIdUntilItsResult() throws Exception {
        PayTaskManager manager = PayTaskManager.getInstance();
        // A proxy IWXAPI whose boolean methods all answer true, so WeChat reads as installed and
        // the request as sent; every other method returns null.
        com.tencent.mm.opensdk.openapi.IWXAPI installed = (com.tencent.mm.opensdk.openapi.IWXAPI) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.tencent.mm.opensdk.openapi.IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        List<Integer> codes = new ArrayList<>();
        PayTask task = manager.startPay(activity, installed, order(1, "s"), (code, raw) -> codes.add(code));
        assertTrue(task instanceof WxPayment);
        // The WeChat task is stored under its prepayid so the result that comes back later can be
        // matched to it.
        assertEquals(task, manager.taskMap.get("p1"));
        manager.taskMap.get("p1").onResult("0");
        assertEquals(List.of(0), codes);
        assertFalse(manager.taskMap.containsKey("p1"));
    }

    @Test
    public void wechatRequestThatCanNotBeSentFails() throws Exception {
        // This proxy is the same except that sendReq answers false, so the request cannot be sent
        // and the task reports failure with raw -3.
        com.tencent.mm.opensdk.openapi.IWXAPI refusing = (com.tencent.mm.opensdk.openapi.IWXAPI) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.tencent.mm.opensdk.openapi.IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? !method.getName().equals("sendReq") : null);
        // A thread-safe list is used, and the wait below only sleeps without idling the looper, so
        // this result must arrive without the main looper running.
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        PayTaskManager.getInstance().startPay(activity, refusing, order(1, "s"), (code, raw) -> seen.add(code + ":" + raw)).start();
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of("1:-3"), seen);
    }

    @Test
    public void cmbOrderIsSignedAndAFailedOpenToasts() throws Exception {
        PayTask task = PayTaskManager.getInstance().startPay(activity, null, order(3, ""), (code, raw) -> { });
        assertTrue(task instanceof CmbPayment);
        assertEquals("cmb", ((CmbPayment) task).orderInfo.sign);
        task.start();
        // Waits, idling the main looper, until the failed open shows its toast.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.tt_cj_pay_cmb_open_failed), ShadowToast.getTextOfLatestToast());
        task.cancel();
        assertNull(cmbapi.b.a);
    }

    @Test
    public void orderParsingSortsTheSignParams() throws Exception {
        PayOrderInfo info = PayOrderInfo.parse(order(2, "s"));
        assertEquals(2, info.payWay);
        assertEquals("amount=10&sign=s&way=2", info.sortedParams);
        assertEquals("wx1", info.cmbAppId);
        // Text that is not JSON parses without throwing into an empty order with way 0 and no
        // sign.
        PayOrderInfo bad = PayOrderInfo.parse("not json");
        assertEquals(0, bad.payWay);
        assertNull(bad.sign);
    }
}
