package com.android.ttcjpaysdk.thirdparty;

import android.content.Context;

import com.android.ttcjpaysdk.R;
import com.android.ttcjpaysdk.utils.CmbConfig;
import com.android.ttcjpaysdk.utils.ToastUtils;

public final class CmbPayment extends BasePayTask {
    public cmbapi.a_2 cmbApi;
    public Context context;

    @Override // com.android.ttcjpaysdk.thirdparty.PayTask
    public final void cancel() {
        if (cmbapi.b.a != null) {
            cmbapi.b.a = null;
        }
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void doPay() {
        new BackgroundTask() {
            public final void run() {
                cmbapi.g request = new cmbapi.g();
                request.b = CmbConfig.jumpAppUrl;
                request.c = CmbConfig.h5Url;
                request.a = CmbPayment.this.orderInfo.fromHtml;
                request.d = CmbConfig.method;
                request.e = CmbConfig.showNavigationBar;
                try {
                    // A request that can't open CMB shows the toast; no callback fires from this
                    // method.
                    CmbPayment.this.cmbApi.a(request);
                } catch (Exception e) {
                    ToastUtils.showToast(CmbPayment.this.context, R.string.tt_cj_pay_cmb_open_failed);
                }
            }
        }.execute();
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void handleResult(String result, PayResultCallback callback) {
        // "0" maps to 0, "8" to 2, anything else, including null, to 1.
        if ("0".equals(result)) {
            callback.onPayResult(0, result);
        } else if ("8".equals(result)) {
            callback.onPayResult(2, result);
        } else {
            callback.onPayResult(1, result);
        }
    }

    /**
     * PayTaskManager sets the order's sign to "cmb" before constructing this, so start's sign
     * check passes.
     */
    CmbPayment(Context context, cmbapi.a_2 cmbApi, PayOrderInfo payOrderInfo, PayResultCallback callback) {
        super(payOrderInfo, callback);
        this.cmbApi = cmbApi;
        this.context = context;
    }
}
