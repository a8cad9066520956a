package com.ss.android.ugc.aweme.login;

/** Told whether a login step (sign-in, logout) succeeded. */
public interface LoginCallback {
    void onResult(boolean success);
}
