/*
 * Gives the download-ad handlers a fixed parameter type: parse wraps each call's invoke info in a
 * DownloadAdParams, which adds nothing to AdParams but fills AdParamsApiBase's type slot.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;

/** Base of the ad-site API whose parameters are the ad of the call. */
public abstract class DownloadAdBaseApi extends AdParamsApiBase<DownloadAdBaseApi.DownloadAdParams> {
    public DownloadAdBaseApi(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    public static final class DownloadAdParams extends AdParams {
        public DownloadAdParams(ApiInvokeInfo info) {
            super(info);
        }
    }

    /**
     * Final, so subclasses cannot swap the parameter type, and each call builds a fresh
     * DownloadAdParams from its own invoke info.
     */
    @Override
    protected final DownloadAdParams parse(ApiInvokeInfo apiInvokeInfo) {
        return new DownloadAdParams(apiInvokeInfo);
    }
}
