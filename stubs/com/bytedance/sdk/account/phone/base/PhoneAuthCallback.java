package com.bytedance.sdk.account.phone.base;

import android.os.Bundle;

/** Stand-in contract: the answer of a phone auth request. */
public interface PhoneAuthCallback {
    void onSuccess(Bundle bundle);

    void onError(PhoneAuthError error);
}
