package com.bytedance.sdk.account.carrier.common;

/** Stand-in: an operator request's failure. */
public final class CarrierError {
    public final String errorCode;
    public final String errorMessage;

    public CarrierError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
