package com.bytedance.sdk.account.carrier.common;

import com.bytedance.sdk.account.carrier.api.CarrierService;

/**
 * Stand-in for the account SDK's carrier services: the operators' one-tap phone gateways can't be
 * had, so every request fails with code "-1".
 */
public final class CarrierServiceManager {
    private static final CarrierService UNAVAILABLE = new CarrierService() {
        @Override
        public void getMaskedPhone(CarrierCallback callback) {
            callback.onError(new CarrierError("-1", "carrier service unavailable"));
        }

        @Override
        public void getAuthToken(CarrierCallback callback) {
            callback.onError(new CarrierError("-1", "carrier service unavailable"));
        }
    };

    private CarrierServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == CarrierService.class ? (T) UNAVAILABLE : null;
    }
}
