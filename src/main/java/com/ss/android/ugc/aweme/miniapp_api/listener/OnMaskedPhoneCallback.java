package com.ss.android.ugc.aweme.miniapp_api.listener;

/** The carrier's masked phone number with its result code ("0" is success). */
public interface OnMaskedPhoneCallback {
    void onResult(String obscuredMobile, String resultCode, String errorMsg);
}
