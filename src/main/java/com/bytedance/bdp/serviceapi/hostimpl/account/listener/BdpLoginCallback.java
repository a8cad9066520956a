package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;

/** Told how a login ended. */
public interface BdpLoginCallback {
    void onSuccess(BdpUserInfo userInfo);

    void onCancel(String errCode, String errMsg);

    /** The login failed; callbacks that don't tell failure from cancel keep this default. */
    default void onFail(String errCode, String errMsg) {
        onCancel(errCode, errMsg);
    }
}
