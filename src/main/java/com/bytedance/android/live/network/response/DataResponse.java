package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

/** A webcast API answer: its status code and its data. */
public class DataResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;
}
