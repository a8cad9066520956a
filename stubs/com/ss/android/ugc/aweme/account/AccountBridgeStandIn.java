package com.ss.android.ugc.aweme.account;

import android.app.Activity;

import com.bytedance.android.ec.host.api.account.AccountBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the host's account sign-in service, which can't be had: no one is signed in, and a
 * login request never succeeds, so its callback is never called.
 */
public class AccountBridgeStandIn implements AccountBridge {
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void login(Activity activity, String from, String scene, Function0<Unit> loginCallback) {
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }
}
