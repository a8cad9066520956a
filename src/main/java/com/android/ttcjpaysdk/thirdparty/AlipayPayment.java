package com.android.ttcjpaysdk.thirdparty;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class AlipayPayment extends BasePayTask {
    public WeakReference<Activity> activityRef;
    /**
     * Results are handled on the main looper, so onResult, the callback and
     * PayTaskManager.removeTask run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            String result = (String) message.obj;
            // doPay posts "" on every failure, so an empty string still reaches onResult and is
            // reported as code 1.
            if (result != null) {
                AlipayPayment.this.onResult(result);
            }
        }
    };

    @Override // com.android.ttcjpaysdk.thirdparty.PayTask
    public final void cancel() {
    }

    AlipayPayment(Activity activity, PayOrderInfo payOrderInfo, PayResultCallback callback) {
        super(payOrderInfo, callback);
        this.activityRef = new WeakReference<>(activity);
    }

    // Returns the text between the start marker and the end marker, or the whole text when the end is missing.
    private static String substringBetween(String text, String start, String end) {
        // With "resultStatus={" (14 characters) and "}" on "resultStatus={123}", the start index
        // is 14 and the end is 17, giving "123". When no end marker follows, substring throws and
        // the whole text is returned.
        int startIndex = text.indexOf(start) + start.length();
        try {
            return text.substring(startIndex, text.indexOf(end, startIndex));
        } catch (Exception e) {
            return text;
        }
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void doPay() {
        new BackgroundTask() {
            public final void run() {
                // If the activity was collected before the task runs, nothing is posted and the
                // callback never fires.
                if (AlipayPayment.this.activityRef.get() != null) {
                    try {
                        String orderString = AlipayPayment.this.orderInfo.url;
                        if (TextUtils.isEmpty(orderString)) {
                            // Without a url, order info "a=1", sign "s" and sign_type "RSA" give
                            // a=1&sign="s"&sign_type="RSA".
                            orderString = String.format("%s&sign=\"%s\"&sign_type=\"%s\"", AlipayPayment.this.orderInfo.orderInfo, AlipayPayment.this.orderInfo.sign, AlipayPayment.this.orderInfo.signType);
                        }
                        Activity activity = AlipayPayment.this.activityRef.get();
                        String result = "";
                        if (!(activity == null || TextUtils.isEmpty(orderString))) {
                            result = new com.alipay.sdk.app.d(activity).a(orderString, true);
                        }
                        Message.obtain(AlipayPayment.this.handler, 0, result).sendToTarget();
                    } catch (Exception e) {
                        // Any failure still posts "", so the task is always completed through
                        // onResult.
                        Message.obtain(AlipayPayment.this.handler, 0, "").sendToTarget();
                    }
                }
            }
        }.execute();
    }

    private String parseResultStatus(String result) {
        try {
            return substringBetween(result, "resultStatus={", "}");
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.android.ttcjpaysdk.thirdparty.BasePayTask
    protected final void handleResult(String result, PayResultCallback callback) {
        String status = parseResultStatus(result);
        // Empty or unrecognised status stays 1. "6001" maps to 2 and "9000" to 0. The raw status
        // is passed as the message.
        int code = 1;
        if (!TextUtils.isEmpty(status)) {
            if ("6001".equals(status)) {
                code = 2;
            } else if ("9000".equals(status)) {
                code = 0;
            }
        }
        callback.onPayResult(code, status);
    }
}
