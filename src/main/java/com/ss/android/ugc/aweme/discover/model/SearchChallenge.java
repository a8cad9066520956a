/*
 * Wraps a challenge of the hashtag tab with the request id and log_pb of the page that returned
 * it.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/** A challenge in search results. */
public class SearchChallenge implements Serializable {
    @SerializedName("challenge_info")
    public Challenge challenge;
    /**
     * Carries no SerializedName and is filled by setRequestId after parsing.
     */
    public String requestId;
    /**
     * Carries no SerializedName either and is filled after parsing.
     */
    public LogPbBean logPbBean;

    public Challenge getChallenge() {
        return challenge;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
