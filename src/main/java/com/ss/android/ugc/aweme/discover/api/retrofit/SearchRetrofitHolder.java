/*
 * The static field is set when the class initializes, from a new IRetrofit on Api.BASE_URL made by
 * the service that createIRetrofitServicebyMonsterPlugin(false) returns.
 */
package com.ss.android.ugc.aweme.discover.api.retrofit;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;

/** The search APIs' shared client, built once against the API host. */
public final class SearchRetrofitHolder {
    public static final IRetrofit retrofit =
            ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit(Api.BASE_URL);

    /**
     * Not instantiable.
     */
    private SearchRetrofitHolder() {
    }
}
