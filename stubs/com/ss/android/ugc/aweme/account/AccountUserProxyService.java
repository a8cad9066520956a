package com.ss.android.ugc.aweme.account;

/**
 * Stand-in for the account (sign-in) service's user side, which can't be had: it is the user
 * service of AccountProxyService (no one is signed in).
 */
public final class AccountUserProxyService {
    private AccountUserProxyService() {
    }

    public static AccountProxyService.IUserService get() {
        return AccountProxyService.userService();
    }
}
