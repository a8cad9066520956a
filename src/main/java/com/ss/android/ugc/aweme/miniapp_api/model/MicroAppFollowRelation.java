package com.ss.android.ugc.aweme.miniapp_api.model;

/** Whether the user and a mini app's account follow each other. */
public class MicroAppFollowRelation {
    public boolean isFollowing;
    public boolean isFollowed;
}
