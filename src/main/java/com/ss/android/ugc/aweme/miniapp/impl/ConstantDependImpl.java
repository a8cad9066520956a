/*
 * Supplies fixed pay status codes, pay channel numbers, account-binding action and success values,
 * and an intent extra key for a file path, all read by the mini-app layer through IConstantDepend.
 * Nothing is computed, so changing any value changes what every caller compares against.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.ss.android.ugc.aweme.miniapp_api.depend.IConstantDepend;

public final class ConstantDependImpl implements IConstantDepend {
    @Override
    public final int getPayExceptionStatus() {
        return -1;
    }

    @Override
    public final int getPayAliSuccessStatus() {
        return 9000;
    }

    @Override
    public final int getPayAliCancelStatus() {
        return 6001;
    }

    @Override
    public final int getPayWeixinChannel() {
        return 1;
    }

    @Override
    public final int getPayAliChannel() {
        return 0;
    }

    @Override
    public final int getAccountBindMobileAction() {
        return 7;
    }

    @Override
    public final int getAccountBindSuccess() {
        return 1;
    }

    @Override
    public final String getAVIntentExtraFilePath() {
        return "file_path";
    }
}
