package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

/** Hands out the user service that the account module registered; null when none did. */
public final class UserService {
    private UserService() {
    }

    public static Object createIUserServicebyMonsterPlugin(boolean remote) {
        return ServiceManager.get().getService(IUserService.class);
    }
}
