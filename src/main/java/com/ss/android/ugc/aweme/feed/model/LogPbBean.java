package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's log_pb: the request's impression id. toString gives its JSON. */
public class LogPbBean implements Serializable {
    @SerializedName("impr_id")
    public String imprId;

    public String getImprId() {
        return imprId;
    }

    public void setImprId(String imprId) {
        this.imprId = imprId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
