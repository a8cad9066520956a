/*
 * Serves as the base for callback-style API handlers that need an Activity. Subclasses call
 * failWithoutActivity to answer the caller with a failure when no Activity is available.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

public abstract class ActivityRequiredApiBase extends BaseCallbackApi {

    public ActivityRequiredApiBase(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    public final void failWithoutActivity() {
        // Sends the failure through the callback with the API name, a fixed message and code 0.
        invokeCallback(ApiCallbackData.Builder.createFail(getApiName(), String.format("Activity can`t be null"), 0).build());
    }
}
