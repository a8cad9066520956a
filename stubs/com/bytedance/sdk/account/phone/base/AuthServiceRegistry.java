package com.bytedance.sdk.account.phone.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.bytedance.sdk.account.carrier.api.CarrierService;
import com.bytedance.sdk.account.carrier.common.CarrierCallback;
import com.bytedance.sdk.account.carrier.common.CarrierError;
import com.bytedance.sdk.account.carrier.common.CarrierServiceManager;
import com.bytedance.sdk.account.phone.api.PhoneAuthService;

/**
 * Stand-in for the account SDK's phone auth registry: its phone auth service hands each request on
 * to the carrier service (CarrierServiceManager's), whose gateways can't be had.
 */
public final class AuthServiceRegistry {
    private static final PhoneAuthService PHONE_AUTH = new PhoneAuthService() {
        private CarrierService carrier() {
            return CarrierServiceManager.getService(CarrierService.class);
        }

        @Override
        public void getPhoneMask(PhoneAuthCallback callback) {
            carrier().getMaskedPhone(adapt(callback));
        }

        @Override
        public void getPhoneToken(PhoneAuthCallback callback) {
            carrier().getAuthToken(adapt(callback));
        }

        @Override
        public String getFrom() {
            return "";
        }

        @Override
        public int getNetworkType() {
            ConnectivityManager cm = (ConnectivityManager) AppContextManager.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        }
    };

    private AuthServiceRegistry() {
    }

    private static CarrierCallback adapt(PhoneAuthCallback callback) {
        return new CarrierCallback() {
            @Override
            public void onError(CarrierError error) {
                callback.onError(new PhoneAuthError(error.errorCode, error.errorMessage));
            }

            @Override
            public void onSuccess(Bundle bundle) {
                callback.onSuccess(bundle);
            }
        };
    }

    public static Object getService(Class<?> type) {
        return type == PhoneAuthService.class ? PHONE_AUTH : null;
    }
}
