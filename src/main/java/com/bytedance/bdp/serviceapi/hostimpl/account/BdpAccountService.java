package com.bytedance.bdp.serviceapi.hostimpl.account;

import android.app.Activity;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpBindPhoneNumberCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneAuthTokenCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;

/** The host account as mini-apps see it: login, user info, cookie, carrier phone and binding. */
public interface BdpAccountService extends IBdpService {
    void bindPhoneNumber(Activity activity, BdpBindPhoneNumberCallback callback);

    String getCurrentCarrier();

    String getLoginCookie();

    void getMaskedPhone(BdpGetMaskedPhoneCallback callback);

    void getMaskedPhoneAuthToken(BdpGetMaskedPhoneAuthTokenCallback callback);

    BdpUserInfo getUserInfo();

    void login(Activity activity, BdpLoginCallback callback);
}
