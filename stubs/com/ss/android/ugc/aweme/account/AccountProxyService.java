package com.ss.android.ugc.aweme.account;

import com.ss.android.ugc.aweme.ErrorCallback;
import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.ProgressCallback;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Stand-in for the account (sign-in) service, which can't be had: no one is signed in (unless a test
 * signs a user id in), so the current user's id is "" and there is no current user. Its carrier service (the operator's
 * one-tap phone SDK) can't be had either: it answers every request with failure code "-1".
 */
public final class AccountProxyService {
    private static final IUserService USER_SERVICE = new IUserService();
    private static final AccountProxyService INSTANCE = new AccountProxyService();
    private static final CarrierService CARRIER_SERVICE = new CarrierService();

    private AccountProxyService() {
    }

    public static IUserService userService() {
        return USER_SERVICE;
    }

    public static AccountProxyService get() {
        return INSTANCE;
    }

    public CarrierService carrierService() {
        return CARRIER_SERVICE;
    }

    public static final class CarrierService {
        /** Asked of the account SDK's carrier service; its answer comes through the app's result adapter. */
        public void getMaskedPhoneInfo(ErrorCallback callback) {
            com.ss.android.ugc.aweme.services.CarrierServiceFactory.INSTANCE.invoke()
                    .getMaskedPhone(new com.ss.android.ugc.aweme.services.TelecomCarrierServiceMaskedPhoneResult(callback));
        }

        public void getAuthToken(ProgressCallback callback) {
            com.ss.android.ugc.aweme.services.CarrierServiceFactory.INSTANCE.invoke()
                    .getAuthToken(new com.ss.android.ugc.aweme.services.TelecomCarrierServiceAuthResult(callback));
        }

        public String getCurrentTelecomCarrier() {
            return "";
        }
    }

    public static final class IUserService implements IAccountUserService {
        /** The signed-in user's id: none ("") unless a test's own call signs one in. */
        public static volatile String testSignedInUid = "";

        @Override
        public boolean isLogin() {
            return !testSignedInUid.isEmpty();
        }

        public String getCurUserId() {
            return testSignedInUid;
        }

        /** Records that the signed-in user granted the contacts permission (kept per user on the device). */
        public void storeUidContactPermisioned(boolean granted) {
            contactPrefs().edit().putBoolean(getCurUserId(), granted).apply();
        }

        public boolean isUidContactPermisioned() {
            return contactPrefs().getBoolean(getCurUserId(), false);
        }

        private static android.content.SharedPreferences contactPrefs() {
            return com.bytedance.ies.ugc.appcontext.AppContextManager.getApplicationContext()
                    .getSharedPreferences("uid_contact_permission", android.content.Context.MODE_PRIVATE);
        }

        public String getAvatarUrl() {
            return null;
        }

        public User getCurUser() {
            return null;
        }
    }

    public void storeUidContactPermisioned(boolean granted) {
        USER_SERVICE.storeUidContactPermisioned(granted);
    }

    /** The signed-in user; with no one signed in, a user without a uid. */
    public User getCurUser() {
        User user = USER_SERVICE.getCurUser();
        return user == null ? new User() : user;
    }
}
