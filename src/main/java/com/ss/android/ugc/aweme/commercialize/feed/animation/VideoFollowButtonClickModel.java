package com.ss.android.ugc.aweme.commercialize.feed.animation;

/** The ad's star account that a follow button in a video follows or unfollows, and from where. */
public class VideoFollowButtonClickModel {
    public String starSecUid;
    public String fromPage;
    /** 1 when the star is followed already (the click unfollows). */
    public int followStatus;
}
