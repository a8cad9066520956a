package com.ss.android.ugc.aweme.account;

/**
 * Stand-in for the account (sign-in) service, which can't be had: no one is signed in, so the
 * current user's id is "".
 */
public final class AccountProxyService {
    private static final IUserService USER_SERVICE = new IUserService();

    private AccountProxyService() {
    }

    public static IUserService userService() {
        return USER_SERVICE;
    }

    public static final class IUserService {
        public boolean isLogin() {
            return false;
        }

        public String getCurUserId() {
            return "";
        }
    }
}
