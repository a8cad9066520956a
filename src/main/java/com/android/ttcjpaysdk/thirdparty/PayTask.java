package com.android.ttcjpaysdk.thirdparty;

/**
 * start begins the payment, onResult delivers the raw result string, and cancel abandons the
 * payment.
 */
public interface PayTask {
    void onResult(String result);

    void cancel();

    void start() throws PayErrorException;
}
