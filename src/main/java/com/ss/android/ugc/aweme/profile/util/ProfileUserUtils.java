package com.ss.android.ugc.aweme.profile.util;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.profile.model.User;

/** Checks about a profile's user. */
public final class ProfileUserUtils {
    private ProfileUserUtils() {
    }

    /** Whether the user is the signed-in one. */
    public static boolean isSelf(User user) {
        return user != null && !TextUtils.isEmpty(user.getUid())
                && TextUtils.equals(user.getUid(), AccountProxyService.userService().getCurUserId());
    }
}
