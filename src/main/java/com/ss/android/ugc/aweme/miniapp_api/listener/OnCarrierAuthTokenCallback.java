package com.ss.android.ugc.aweme.miniapp_api.listener;

/** The carrier's masked phone number and auth token with its result code ("0" is success). */
public interface OnCarrierAuthTokenCallback {
    void onResult(String obscuredMobile, String authToken, String resultCode, String errorMsg);
}
