package com.ss.android.ugc.aweme.miniapp_api.model;

/** A host API answer: its status code (0 is success) and message. */
public class MpBaseResponse {
    public int statusCode;
    public String statusMsg;
}
