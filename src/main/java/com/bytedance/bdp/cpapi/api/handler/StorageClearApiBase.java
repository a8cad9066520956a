/*
 * Gives storage-clearing handlers a ready failure result that they return themselves, rather than
 * one sent through a callback.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler;

/**
 * clear storage接口基类
 */
public abstract class StorageClearApiBase extends BaseApiHandler {

    public StorageClearApiBase(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    /**
     * Each call builds a new fail result with the API name, the fixed text "clear storage fail"
     * and code 0.
     */
    public final ApiCallbackData buildFailure() {
        return ApiCallbackData.Builder.createFail(getApiName(), String
                .format("clear storage fail"), 0).build();
    }
}
