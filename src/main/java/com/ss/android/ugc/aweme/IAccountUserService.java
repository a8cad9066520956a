/*
 * Reports whether a user is signed in, with that user's avatar and profile.
 */
package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.profile.model.User;

/** The account's current user. */
public interface IAccountUserService {
    boolean isLogin();

    String getAvatarUrl();

    User getCurUser();
}
