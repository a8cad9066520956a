/*
 * Gives the unsubscribe handlers a fixed parameter type: parse wraps each call's invoke info in an
 * UnsubscribeParams, which adds nothing to AdParams but fills AdParamsApiBase's type slot.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;

/** Base of the ad-site API whose parameters are the ad of the call. */
public abstract class UnsubscribeBaseApi extends AdParamsApiBase<UnsubscribeBaseApi.UnsubscribeParams> {
    public UnsubscribeBaseApi(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    public static final class UnsubscribeParams extends AdParams {
        public UnsubscribeParams(ApiInvokeInfo info) {
            super(info);
        }
    }

    /**
     * Final, so subclasses cannot swap the parameter type, and each call builds a fresh
     * UnsubscribeParams from its own invoke info.
     */
    @Override
    protected final UnsubscribeParams parse(ApiInvokeInfo apiInvokeInfo) {
        return new UnsubscribeParams(apiInvokeInfo);
    }
}
