/*
 * Hands out RetrofitFactory's service whatever the remote flag says; the private constructor
 * leaves only the static method.
 */
package com.ss.android.ugc.aweme.services;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;

/** The service that makes API clients. */
public final class RetrofitService {
    private RetrofitService() {
    }

    public static Object createIRetrofitServicebyMonsterPlugin(boolean remote) {
        return RetrofitFactory.getService();
    }
}
