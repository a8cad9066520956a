package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

/** Gets the carrier's masked phone number, or why not. */
public interface BdpGetMaskedPhoneCallback {
    void onSuccess(String maskedPhone);

    void onFail(String errorMsg);
}
