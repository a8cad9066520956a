package com.ss.android.ugc.aweme.commerce.service.listener;

/** Told a payment's outcome: its status, code and channel (0 Alipay, 1 WeChat). */
public interface PayResultListener {
    void onPayResult(int status, int code, int channel);
}
