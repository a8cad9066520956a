package com.ss.android.ugc.aweme.discover.model;

import com.ss.android.ugc.aweme.commercialize.model.AdData;

import java.util.List;

/** The users of one user row of the general results, and the ad that the row carries. */
public class SearchMixUserData {
    public List<SearchUser> users;
    public boolean hasTopUser;
    public AdData ad;

    public SearchMixUserData setUsers(List<SearchUser> users) {
        this.users = users;
        return this;
    }

    public SearchMixUserData setHasTopUser(boolean hasTopUser) {
        this.hasTopUser = hasTopUser;
        return this;
    }

    public void setAd(AdData ad) {
        this.ad = ad;
    }
}
