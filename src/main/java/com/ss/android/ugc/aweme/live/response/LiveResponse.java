package com.ss.android.ugc.aweme.live.response;

import com.google.gson.annotations.SerializedName;

/** A live server answer: its status code (0 when it worked) and data. */
public class LiveResponse<T> {
    @SerializedName("status_code")
    public int code;
    @SerializedName("data")
    public T data;
}
