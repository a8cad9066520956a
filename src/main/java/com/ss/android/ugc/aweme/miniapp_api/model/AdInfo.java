package com.ss.android.ugc.aweme.miniapp_api.model;

/** The ad that a mini app shows a landing page for. */
public class AdInfo {
    public long creativeId;
    public String logExtra;
    public String downloadUrl;
    public String packageName;
    public String appName;
}
