package com.ss.android.ugc.aweme.login;

import android.app.Activity;
import android.os.Bundle;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback;

/**
 * Login from a feature: a signed-in user passes at once; otherwise the account service's login is
 * asked, and its result reaches the callback.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void login(Activity activity, String enterFrom, String enterMethod, Bundle extras, ActivityResultCallback callback) {
        IAccountService accountService = (IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false);
        if (accountService.userService().isLogin()) {
            callback.onResultOK();
            return;
        }
        accountService.login(activity, enterFrom, enterMethod, extras, callback);
    }

    /** Asks for login from a feature, with the login page's extras; the callback hears its result. */
    public static void showLogin(Activity activity, String enterFrom, String enterMethod, Bundle extras, ActivityResultCallback callback) {
        login(activity, enterFrom, enterMethod, extras, callback);
    }

    /** Asks for login from a feature; the callback hears its result. */
    public static void showLogin(Activity activity, String enterFrom, String enterMethod, ActivityResultCallback callback) {
        login(activity, enterFrom, enterMethod, null, callback);
    }
}
