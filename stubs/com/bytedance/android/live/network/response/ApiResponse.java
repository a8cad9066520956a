package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the live SDK's API answer: a status code and its data.
 */
public class ApiResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;
}
