/*
 * Base for the business helpers. At construction it stores the provider, its host, and the params
 * and context that the host returns.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.content.Context;

import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;

/**
 * 跨平台层业务基类
 *
 */
abstract class Business {
    protected final CrossPlatformHost   host;
    protected final CrossPlatformParams params;
    protected final Context context;
    protected final BusinessProviderImpl hostRef;

    public Business(BusinessProviderImpl host) {
        this.hostRef = host;
        this.host = host.host;
        // Params and context are read once, when the business is built, so the host must already
        // return them at that point; if the host later returns different objects, this business
        // does not see them.
        this.params = this.host.getCrossPlatformParams();
        this.context = this.host.getContext();
    }


}
