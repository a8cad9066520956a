package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.base.component.ActivityResultCallback;
import android.app.Activity;
import android.os.Bundle;

import com.ss.android.ugc.aweme.account.AccountProxyService;

/**
 * Stand-in for the account (sign-in) service, which can't be had: no one is signed in, and binding
 * a phone number is never done here, so it answers "not bound" (result 0) for the phone (platform
 * 7), and a login is always cancelled. Only a test's own call may set {@link #bindResult}.
 */
public final class AccountService implements IAccountService {
    public static int bindResult = 0;
    private static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public static Object createIAccountServicebyMonsterPlugin(boolean allowNull) {
        return INSTANCE;
    }

    @Override
    public AccountProxyService.IUserService userService() {
        return AccountProxyService.userService();
    }

    @Override
    public IBindService bindService() {
        return (Activity activity, String enterFrom, Bundle extras, LoginCallback callback) -> callback.onResult(7, bindResult, null);
    }

    @Override
    public void login(Activity activity, String enterFrom, String enterMethod, Bundle extras, ActivityResultCallback callback) {
        if (callback != null) {
            callback.onResultCancelled(null);
        }
    }
}
