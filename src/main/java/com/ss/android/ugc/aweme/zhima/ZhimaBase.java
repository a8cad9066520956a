package com.ss.android.ugc.aweme.zhima;

/** Zhima (credit) verification: the wallet is ready to continue after verification. */
public interface ZhimaBase {
    void setWalletReady(boolean pendingWithdraw);
}
