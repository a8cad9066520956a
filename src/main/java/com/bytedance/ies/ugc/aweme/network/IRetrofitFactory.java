package com.bytedance.ies.ugc.aweme.network;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;

/** Builds the API clients of one host. */
public interface IRetrofitFactory {
    Builder createBuilder(String baseUrl);

    interface Builder {
        IRetrofit build();
    }
}
