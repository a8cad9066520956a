/*
 * Runs mini-app payments by two routes. miniAppAliPay hands the order JSON to a pay transaction
 * from the app's pay service and reports the outcome through a PayResultAdapter wrapped in
 * PayCallbackWrapper. miniAppWxPay instead launches the WeChat mini program described by PayParams
 * through the WeChat open SDK. getWxApi builds the SDK handle from the app id, and only the WeChat
 * route uses it.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.commerce.pay.PayCallbackWrapper;
import com.ss.android.ugc.aweme.commerce.service.listener.PayResultListener;
import com.ss.android.ugc.aweme.miniapp_api.depend.IPayDepend;
import com.ss.android.ugc.aweme.miniapp_api.listener.MpPayResultCallback;
import com.ss.android.ugc.aweme.miniapp_api.model.params.PayParams;
import com.ss.android.ugc.aweme.pay.service.IPayService;
import com.ss.android.ugc.aweme.pay.service.PayServiceProvider;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PayDependImpl implements IPayDepend {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void miniAppAliPay(Activity activity, JSONObject order, MpPayResultCallback mpPayResultCallback) throws Exception {
        if (PatchProxy.proxy(new Object[]{activity, order, mpPayResultCallback}, this, patchRedirect, false, 139689).isSupported) {
            return;
        }
        IPayService payService = PayServiceProvider.get();
        // The activity is passed only as a weak reference, which by itself does not keep a
        // finished activity from being collected.
        WeakReference<Context> activityRef = new WeakReference<>(activity);
        // Patch hook of the result listener's static factory
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mpPayResultCallback}, null, PayResultAdapter.patchRedirect, true, 139687);
        PayResultListener resultListener;
        if (proxyResult.isSupported) {
            resultListener = (PayResultListener) proxyResult.result;
        } else {
            // Without a patch, the listener simply forwards status, code and channel to
            // mpPayResultCallback.
            resultListener = new PayResultAdapter(mpPayResultCallback);
        }
        payService.newPayTransaction(activityRef, new PayCallbackWrapper(resultListener)).pay(order);
    }

    @Override
    public final void miniAppWxPay(Context context, PayParams payParams) {
        if (PatchProxy.proxy(new Object[]{context, payParams}, this, patchRedirect, false, 139690).isSupported) {
            return;
        }
        IWXAPI wxApi = getWxApi(context);
        if (wxApi != null) {
            // The app is registered with the SDK under the same id used to create the handle
            // before any request is sent.
            wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The launch request copies the target's user name, path and mini-program type straight
        // from PayParams.
        req.userName = payParams.getUserName();
        req.path = payParams.getPath();
        req.miniprogramType = payParams.getMiniprogramType();
        wxApi.sendReq(req);
    }

    private IWXAPI getWxApi(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 139691);
        if (proxyResult.isSupported) {
            return (IWXAPI) proxyResult.result;
        } else if (StringUtils.isEmpty("WECHAT_APP_ID_PLACEHOLDER")) {
            return null;
        } else {
            // The third argument asks the SDK to check the app signature.
            return WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true);
        }
    }
}
