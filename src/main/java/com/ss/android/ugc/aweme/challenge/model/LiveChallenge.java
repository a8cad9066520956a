package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import java.io.Serializable;

/** A challenge picked for a live room: found by search, or defined by the streamer (isSelfDef). */
public class LiveChallenge implements Serializable {
    @SerializedName("challenge")
    public Challenge challenge;
    @SerializedName("is_self_def")
    public boolean isSelfDef;
}
