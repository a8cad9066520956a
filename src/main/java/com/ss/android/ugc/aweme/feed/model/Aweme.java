package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

/** One video. */
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("author")
    public User author;

    public String getAid() {
        return aid;
    }

    public User getAuthor() {
        return author;
    }
}
