package com.ss.android.ugc.aweme.miniapp_api.depend;

/** The host's codes that the mini-app runtime reads. */
public interface IConstantDepend {
    int getPayExceptionStatus();

    int getPayAliSuccessStatus();

    int getPayAliCancelStatus();

    int getPayWeixinChannel();

    int getPayAliChannel();

    int getAccountBindMobileAction();

    int getAccountBindSuccess();

    String getAVIntentExtraFilePath();
}
