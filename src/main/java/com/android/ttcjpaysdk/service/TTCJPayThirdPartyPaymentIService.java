package com.android.ttcjpaysdk.service;

import org.json.JSONObject;

/**
 * The third-party payment service of CJPay; its callers get the payment's result through
 * ResultCallback as {code, msg, raw_code}.
 */
public interface TTCJPayThirdPartyPaymentIService {
    interface ResultCallback {
        void onResult(JSONObject result);
    }
}
