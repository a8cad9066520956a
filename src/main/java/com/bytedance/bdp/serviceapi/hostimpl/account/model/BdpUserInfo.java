package com.bytedance.bdp.serviceapi.hostimpl.account.model;

/** The host user as mini-apps see it. */
public class BdpUserInfo {
    public String avatarUrl;
    public String nickName;
    public String gender;
    public String language;
    public String country;
    public boolean isLogin;
    public String userId;
    public String secUID;
    public String sessionId;
}
