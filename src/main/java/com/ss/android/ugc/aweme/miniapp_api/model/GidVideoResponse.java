package com.ss.android.ugc.aweme.miniapp_api.model;

/** The video (group) id of a mini app's video id. */
public class GidVideoResponse extends MpBaseResponse {
    public String gid;
}
