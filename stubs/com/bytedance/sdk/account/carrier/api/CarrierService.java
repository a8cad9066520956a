package com.bytedance.sdk.account.carrier.api;

import com.bytedance.sdk.account.carrier.common.CarrierCallback;

/** Stand-in contract of the account SDK's carrier (operator one-tap phone) service. */
public interface CarrierService {
    /** Asks the operator for the masked phone number ("security_phone"). */
    void getMaskedPhone(CarrierCallback callback);

    /** Asks the operator for an access token ("access_token", "net_type"). */
    void getAuthToken(CarrierCallback callback);
}
