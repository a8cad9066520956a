package com.android.ttcjpaysdk.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.ttcjpaysdk.R;
import com.android.ttcjpaysdk.base.PayConfig;
import com.android.ttcjpaysdk.service.TTCJPayThirdPartyPaymentIService;
import com.android.ttcjpaysdk.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PayRequest {
    public WeakReference<Context> contextRef;
    JSONObject payInfo;
    private PayResultCallback payCallback;
    private TTCJPayThirdPartyPaymentIService.ResultCallback resultCallback;
    private String tradeNo;
    private String wxAppId;

    /**
     * Returns null without an app id. PayTaskManager then throws WxNotInstalledException for pay
     * way 1.
     */
    private static IWXAPI createWxApi(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        }
        return null;
    }

    public PayRequest(Context context, String tradeNo, String wxAppId, JSONObject payInfo, TTCJPayThirdPartyPaymentIService.ResultCallback resultCallback) {
        this.contextRef = new WeakReference<>(context);
        this.tradeNo = tradeNo;
        this.wxAppId = wxAppId;
        this.payInfo = payInfo;
        this.resultCallback = resultCallback;
    }

    /**
     * Runs only while the weak context still refers to an Activity. Otherwise it does nothing and
     * notifies no one.
     */
    public final void pay() {
        Activity activity = null;
        WeakReference<Context> ref = this.contextRef;
        if (ref != null && ref.get() != null && (this.contextRef.get() instanceof Activity)) {
            activity = (Activity) this.contextRef.get();
        }
        if (activity != null) {
            // Missing pay info shows a toast but does not notify resultCallback.
            if (this.payInfo == null) {
                ToastUtils.showToast(this.contextRef.get(), R.string.tt_cj_pay_unable_to_pay_unknow);
                return;
            }
            IWXAPI wxApi = createWxApi(this.contextRef.get(), this.wxAppId);
            if (wxApi != null) {
                wxApi.registerApp(this.wxAppId);
            }
            // Stays -1 when PayConfig.instance is null.
            int toastStyle = -1;
            try {
                this.payCallback = new PayRequest$1(this);
                // Unparseable payInfo leaves pay way 0, which surfaces here as
                // UnsupportedPayWayException.
                PayTask task = PayTaskManager.getInstance().startPay(activity, wxApi, this.payInfo.toString(), this.payCallback);
                if (task != null) {
                    task.start();
                }
            } catch (WxNotInstalledException e) {
                if (!(this.contextRef == null || this.contextRef.get() == null)) {
                    Context context = this.contextRef.get();
                    String string = this.contextRef.get().getResources().getString(R.string.tt_cj_pay_toast_wx_not_install);
                    if (PayConfig.instance != null) {
                        toastStyle = PayConfig.instance.uiConfig.toastStyle;
                    }
                    ToastUtils.showToast(context, string, toastStyle);
                }
                // WeChat missing is reported as code 3 and unsupported WeChat as code 4. A
                // PayErrorException only shows a toast.
                notifyResult(3, "未安装微信", "");
            } catch (UnsupportedPayWayException e) {
                if (!(this.contextRef == null || this.contextRef.get() == null)) {
                    Context context = this.contextRef.get();
                    String string = this.contextRef.get().getResources().getString(R.string.tt_cj_pay_toast_wx_not_support);
                    if (PayConfig.instance != null) {
                        toastStyle = PayConfig.instance.uiConfig.toastStyle;
                    }
                    ToastUtils.showToast(context, string, toastStyle);
                }
                notifyResult(4, "App不兼容微信", "");
            } catch (PayErrorException e) {
                // A non-positive resource id skips the toast.
                if (e.getErrResId() > 0) {
                    ToastUtils.showToast(this.contextRef.get(), e.getErrResId());
                }
            }
        }
    }

    /**
     * Empty msg and rawCode are omitted: notifyResult(3, "x", "") sends {"code":3,"msg":"x"}. JSON
     * errors are swallowed, and a null resultCallback makes this a no-op.
     */
    public final void notifyResult(int code, String msg, String rawCode) {
        if (this.resultCallback != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("code", code);
                if (!TextUtils.isEmpty(msg)) {
                    result.put("msg", msg);
                }
                if (!TextUtils.isEmpty(rawCode)) {
                    result.put("raw_code", rawCode);
                }
                this.resultCallback.onResult(result);
            } catch (Exception e) {
            }
        }
    }
}
