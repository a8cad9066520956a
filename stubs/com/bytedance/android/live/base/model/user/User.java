package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the live SDK's user: its id and avatar.
 */
public class User extends UserImage {
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
