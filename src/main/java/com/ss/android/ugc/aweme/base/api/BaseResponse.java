package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The status part of every API answer: 0 is success. */
public class BaseResponse implements Serializable {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    /** Some APIs (the mini-app lists) give their error here instead: 0 is success. */
    @SerializedName("error_code")
    public int error_code;
}
