/*
 * Host carrier operations for mini apps: the masked phone and the auth token arrive through
 * callbacks, while the current carrier is returned directly.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend;

import com.ss.android.ugc.aweme.miniapp_api.listener.OnCarrierAuthTokenCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMaskedPhoneCallback;

/** The carrier services that mini-apps use. */
public interface ICarrierServiceDepend {
    void getMaskedPhone(OnMaskedPhoneCallback callback);

    void getAuthToken(OnCarrierAuthTokenCallback callback);

    String getCurrentCarrier();
}
