package com.ss.android.ugc.aweme.miniapp_api.model;

/** Whether the host user is signed in, and their avatar. */
public class LoginModel {
    public boolean isLogin;
    public String avatarUrl;
}
