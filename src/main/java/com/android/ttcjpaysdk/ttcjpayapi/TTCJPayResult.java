package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.Map;

/** A cash desk payment's result: its code (0 paid, 1 failed, 2 cancelled, ...) and the callback info (pay_info JSON). */
public final class TTCJPayResult {
    private final int code;
    private final Map<String, String> callBackInfo;

    public TTCJPayResult(int code, Map<String, String> callBackInfo) {
        this.code = code;
        this.callBackInfo = callBackInfo;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getCallBackInfo() {
        return callBackInfo;
    }
}
