package com.android.ttcjpaysdk.thirdparty;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton, created lazily without locking.
 */
public final class PayTaskManager {
    private static PayTaskManager instance;
    public PayTask currentTask;
    /**
     * Only WeChat tasks are stored here, keyed by prepay id. removeTask drops them by the same
     * key.
     */
    public Map<String, PayTask> taskMap = new HashMap<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static PayTaskManager getInstance() {
        if (instance == null) {
            instance = new PayTaskManager();
        }
        return instance;
    }

    // Pay way 1 is WeChat, 2 is Alipay, 3 is CMB.
    private PayTask createTask(Activity activity, IWXAPI wxApi, PayOrderInfo payOrderInfo, PayResultCallback callback) throws WxNotInstalledException, UnsupportedPayWayException {
        // Cleared first, so a null return or a throw leaves no current task.
        this.currentTask = null;
        if (payOrderInfo == null) {
            return this.currentTask;
        }
        if (payOrderInfo.payWay == 2 || payOrderInfo.payWay == 1 || payOrderInfo.payWay == 3) {
            if (payOrderInfo.payWay == 1) {
                // WeChat needs a non-null API and the app installed.
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    throw new WxNotInstalledException();
                }
                this.currentTask = new WxPayment(wxApi, payOrderInfo, callback);
                // A repeated prepay id replaces the earlier task.
                this.taskMap.put(payOrderInfo.prepayId, this.currentTask);
            } else if (payOrderInfo.payWay == 2 && activity != null) {
                this.currentTask = new AlipayPayment(activity, payOrderInfo, callback);
            } else if (payOrderInfo.payWay == 3) {
                // The CMB branch uses activity without a null check.
                cmbapi.a_2 cmbApi = cmbapi.b.a(activity, payOrderInfo.cmbAppId);
                // The fixed sign "cmb" satisfies BasePayTask.start's non-empty sign check.
                payOrderInfo.sign = "cmb";
                this.currentTask = new CmbPayment(activity.getApplicationContext(), cmbApi, payOrderInfo, callback);
            }
            return this.currentTask;
        }
        // Any other pay way, including 0 from an unparseable order, throws.
        throw new UnsupportedPayWayException();
    }

    public final PayTask startPay(Activity activity, IWXAPI wxApi, String payInfo, PayResultCallback callback) throws WxNotInstalledException, UnsupportedPayWayException {
        this.currentTask = null;
        return createTask(activity, wxApi, PayOrderInfo.parse(payInfo), callback);
    }

    public final void removeTask(PayTask payTask) {
        if (payTask == this.currentTask) {
            this.currentTask = null;
        }
        if (payTask instanceof WxPayment) {
            String prepayId = ((WxPayment) payTask).getPrepayId();
            this.taskMap.remove(prepayId);
        }
    }
}
