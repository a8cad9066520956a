package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

/** The IM contacts that a video can be shared to. */
public class ImShareContactListStruct {
    @SerializedName("contacts")
    public List<User> contacts = new ArrayList<>();
}
