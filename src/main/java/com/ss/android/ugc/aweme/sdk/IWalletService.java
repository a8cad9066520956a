package com.ss.android.ugc.aweme.sdk;

/** The wallet service as the cross-platform pages use it. */
public interface IWalletService {
    void syncWallet();
}
