package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/** The common part of every search answer: status, request id and log_pb. */
public class SearchApiResult implements Serializable {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String statusMsg;
    @SerializedName("log_pb")
    public LogPbBean logPb;
    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
