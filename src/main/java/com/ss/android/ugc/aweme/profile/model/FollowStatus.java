package com.ss.android.ugc.aweme.profile.model;

/** A user's follow state after a change: 0 not followed, 1 followed, 2 mutual. */
public class FollowStatus {
    public String userId;
    public int followStatus;
    /** The user's sec uid, as a follow request names the user. */
    public String secUserId;

    public FollowStatus() {
    }

    public FollowStatus(String userId, int followStatus) {
        this.userId = userId;
        this.followStatus = followStatus;
    }
}
