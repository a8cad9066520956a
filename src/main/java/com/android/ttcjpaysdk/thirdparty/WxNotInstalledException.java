package com.android.ttcjpaysdk.thirdparty;

/**
 * Thrown when pay way 1 has no WeChat API or the app is not installed. PayRequest reports it as
 * code 3.
 */
public final class WxNotInstalledException extends Exception {
    private static final long serialVersionUID = 5091118069871535409L;
}
