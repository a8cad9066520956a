package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.base.component.ActivityResultCallback;
import android.app.Activity;
import android.os.Bundle;

import com.ss.android.ugc.aweme.account.AccountProxyService;

/** Stand-in for the account (sign-in) service's contract: its user and phone-binding services. */
public interface IAccountService {
    /** Told how a login or binding ended: the platform (7 is the phone) and 1 for success. */
    interface LoginCallback {
        void onResult(int platformId, int resultCode, Object error);
    }

    interface IBindService {
        void bindMobile(Activity activity, String enterFrom, Bundle extras, LoginCallback callback);
    }

    AccountProxyService.IUserService userService();

    IBindService bindService();

    /** Shows the login screen; the callback hears whether someone signed in. */
    void login(Activity activity, String enterFrom, String enterMethod, Bundle extras, ActivityResultCallback callback);
}
