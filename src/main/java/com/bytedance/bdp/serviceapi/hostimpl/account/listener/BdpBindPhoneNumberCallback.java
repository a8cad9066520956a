package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

/** Told whether the phone number was bound. */
public interface BdpBindPhoneNumberCallback {
    void onSuccess();

    void onFail();
}
