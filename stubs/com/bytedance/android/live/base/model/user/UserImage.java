package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the live SDK's user image: a user's avatar.
 */
public class UserImage {
    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;
}
