package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;

/** Told how a login ended. */
public interface BdpLoginCallback {
    void onSuccess(BdpUserInfo userInfo);

    void onCancel(String errCode, String errMsg);
}
