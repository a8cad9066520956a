package com.bytedance.sdk.account.carrier.common;

import android.os.Bundle;

/** Stand-in contract: the answer of an operator request. */
public interface CarrierCallback {
    void onError(CarrierError error);

    void onSuccess(Bundle bundle);
}
