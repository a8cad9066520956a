package com.android.ttcjpaysdk.thirdparty;

/**
 * PayRequest's pay callback: hands each task result on to the request's ResultCallback.
 */
final class PayRequest$1 implements PayResultCallback {
    final PayRequest payRequest1;

    PayRequest$1(PayRequest payRequest) {
        this.payRequest1 = payRequest;
    }

    @Override
    public final void onPayResult(int code, String rawCode) {
        String msg;
        if (code == 0) {
            msg = "支付成功";
        } else if (code == 2) {
            msg = "支付取消";
        } else {
            msg = "支付失败";
        }
        this.payRequest1.notifyResult(code, msg, rawCode);
    }
}
