package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.profile.model.FollowStatus;

/** Hears how a follow or unfollow request ended. */
public interface FollowView {
    void onFollowSuccess(FollowStatus followStatus);

    void onFollowFail(Exception e);
}
