package com.android.ttcjpaysdk.thirdparty;

/**
 * Receives a pay task's mapped result: code 0 paid, 1 failed, 2 cancelled, with the raw code of
 * the pay app.
 */
public interface PayResultCallback {
    void onPayResult(int code, String rawCode);
}
