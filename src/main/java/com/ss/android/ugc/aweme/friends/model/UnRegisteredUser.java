package com.ss.android.ugc.aweme.friends.model;

import java.io.Serializable;

/** A contact of the phone book who has no account yet (to be invited). */
public class UnRegisteredUser implements Serializable {
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("phone_number")
    public String phoneNumber;
}
