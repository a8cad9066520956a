package com.bytedance.bdp.serviceapi.hostimpl.router.listener;

/** Told what the host's QR scanner read (the text and its code type), or why it failed. */
public interface BdpScanCodeCallback {
    void onSuccess(String result, String scanType);

    void onFail(String errorMsg);
}
