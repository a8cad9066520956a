package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

/** Gets the carrier's masked phone number with its auth token, or why not. */
public interface BdpGetMaskedPhoneAuthTokenCallback {
    void onSuccess(String maskedPhone, String authToken);

    void onFail(String errorMsg);
}
