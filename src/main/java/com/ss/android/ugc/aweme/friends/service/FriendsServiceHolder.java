package com.ss.android.ugc.aweme.friends.service;

import com.ss.android.ugc.aweme.friends.ui.FollowPresenter;

/** The friends module's services: a follow presenter for each follow button. */
public final class FriendsServiceHolder {
    public static final FriendsServiceHolder INSTANCE = new FriendsServiceHolder();

    private FriendsServiceHolder() {
    }

    public FollowPresenter getFollowPresenter() {
        return new FollowPresenter();
    }
}
