package com.bytedance.sdk.account.phone.api;

import com.bytedance.sdk.account.phone.base.PhoneAuthCallback;

/** Stand-in contract of the account SDK's phone auth service (the operators' one-tap phone). */
public interface PhoneAuthService {
    void getPhoneMask(PhoneAuthCallback callback);

    void getPhoneToken(PhoneAuthCallback callback);

    /** Where the request comes from ("" when not set). */
    String getFrom();

    /** The network type that the operator request goes over (the device's active network). */
    int getNetworkType();
}
