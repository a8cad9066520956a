package com.ss.android.ugc.aweme.miniapp_api.model;

import com.ss.android.ugc.aweme.profile.model.User;

/** The host user's fields that mini-apps get. */
public class MpUser {
    public String nickName;
    public String gender;
    public String userId;
    public String secUid;

    /** A null user (nobody signed in) leaves every field null. */
    public MpUser getMpUserFromUser(User user) {
        if (user != null) {
            nickName = user.nickname;
            userId = user.uid;
            secUid = user.secUid;
        }
        return this;
    }
}
