package com.android.ttcjpaysdk.thirdparty;

/**
 * Thrown for any pay way other than 1, 2 or 3. PayRequest reports it as code 4.
 */
public final class UnsupportedPayWayException extends Exception {
    private static final long serialVersionUID = -3470867146782854871L;
}
