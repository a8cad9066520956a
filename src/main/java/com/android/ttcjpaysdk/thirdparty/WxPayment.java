package com.android.ttcjpaysdk.thirdparty;

import com.android.ttcjpaysdk.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Registered in PayTaskManager by prepay id until onResult or a failed start removes it.
 */
public final class WxPayment extends BasePayTask {
    public boolean paid;
    public String prepayId;
    public IWXAPI wxApi;

    @Override // com.android.ttcjpaysdk.thirdparty.PayTask
    public final void cancel() {
    }

    WxPayment(IWXAPI wxApi, PayOrderInfo payOrderInfo, PayResultCallback callback) {
        super(payOrderInfo, callback);
        this.wxApi = wxApi;
    }

    /**
     * Returns null without order info. removeTask then removes the null key.
     */
    public final String getPrepayId() {
        PayOrderInfo payOrderInfo = this.orderInfo;
        if (payOrderInfo != null) {
            return payOrderInfo.prepayId;
        }
        return null;
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void doPay() {
        new BackgroundTask() {
            public final void run() {
                PayReq payReq = new PayReq();
                payReq.appId = WxPayment.this.orderInfo.appId;
                payReq.partnerId = WxPayment.this.orderInfo.partnerId;
                payReq.prepayId = WxPayment.this.orderInfo.prepayId;
                payReq.nonceStr = WxPayment.this.orderInfo.nonceStr;
                payReq.timeStamp = WxPayment.this.orderInfo.timeStamp;
                // Fixed value; the order's packageValue is not used here.
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = WxPayment.this.orderInfo.sign;
                if (!WxPayment.this.wxApi.sendReq(payReq)) {
                    try {
                        throw new PayErrorException(R.string.tt_cj_pay_wx_send_req_failed);
                    } catch (PayErrorException e) {
                        // WeChat's "sent failed" code, which the result maps to a failure.
                        WxPayment.this.onResult("-3");
                    }
                }
            }
        }.execute();
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void handleResult(String result, PayResultCallback callback) {
        // "0" maps to 0, "-2" to 2, anything else to 1.
        if ("0".equals(result)) {
            callback.onPayResult(0, result);
        } else if ("-2".equals(result)) {
            callback.onPayResult(2, result);
        } else {
            callback.onPayResult(1, result);
        }
    }
}
