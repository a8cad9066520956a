package com.ss.android.ugc.aweme.friends.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the phone book's contacts: with an account (users) or without (to invite). */
public class ContactListResponse<T> {
    @SerializedName("users")
    public List<T> users;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public boolean hasMore;
}
