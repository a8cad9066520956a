package com.android.ttcjpaysdk.thirdparty;

import android.text.TextUtils;

import com.android.ttcjpaysdk.R;

/**
 * start validates the order and calls doPay. The subclass's result later goes through onResult,
 * which maps it with handleResult and unregisters the task.
 */
abstract class BasePayTask implements PayTask {
    private PayResultCallback callback;
    protected PayOrderInfo orderInfo;

    protected abstract void doPay() throws PayErrorException;

    protected abstract void handleResult(String result, PayResultCallback callback);

    BasePayTask(PayOrderInfo payOrderInfo, PayResultCallback callback) {
        this.orderInfo = payOrderInfo;
        this.callback = callback;
    }

    @Override // com.android.ttcjpaysdk.thirdparty.PayTask
    public final void onResult(String result) {
        PayResultCallback resultCallback = this.callback;
        // With a null callback the result is dropped, but the task is still removed from the
        // manager.
        if (resultCallback != null) {
            handleResult(result, resultCallback);
        }
        PayTaskManager.getInstance().removeTask(this);
    }

    @Override // com.android.ttcjpaysdk.thirdparty.PayTask
    public final void start() throws PayErrorException {
        boolean hasSign;
        try {
            PayOrderInfo payOrderInfo = this.orderInfo;
            // Only an order with a non-empty sign is paid. Otherwise the unable-to-pay resource is
            // thrown.
            if (!(payOrderInfo == null || TextUtils.isEmpty(payOrderInfo.sign))) {
                hasSign = true;
            } else {
                hasSign = false;
            }
            if (hasSign) {
                doPay();
                return;
            }
            throw new PayErrorException(R.string.tt_cj_pay_unable_to_pay_unknow);
        } catch (PayErrorException e) {
            // Unregisters before rethrowing, so a failed start never stays as PayTaskManager's
            // current task.
            PayTaskManager.getInstance().removeTask(this);
            throw e;
        }
    }
}
