package com.ss.android.ugc.aweme.friends.model;

/** A contact of the device's address book, as the contacts pages list it. */
public class ContactModelV2 {
    public String name;
    public String phoneNumber;
}
