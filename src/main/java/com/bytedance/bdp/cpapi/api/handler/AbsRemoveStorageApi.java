/*
 * Validates the "key" argument of a synchronous remove-storage call and returns either that
 * validation failure or the result of the subclass's handle. RemoveStorageParam does the parsing
 * in its constructor. handleApi checks its error first, so handle only sees a non-empty String
 * key. createRemoveFail builds the failure a subclass returns when removal does not succeed.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler;

public abstract class AbsRemoveStorageApi extends BaseApiHandler {
    public AbsRemoveStorageApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }

    public abstract ApiCallbackData handle(RemoveStorageParam userParams, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo apiInvokeInfo) {
        RemoveStorageParam parseResult = new RemoveStorageParam(apiInvokeInfo);
        return parseResult.error != null ? parseResult.error : handle(parseResult, apiInvokeInfo);
    }

    /**
     * The message embeds the key, e.g. key "cart" yields "remove storage fail, key == cart".
     */
    public final ApiCallbackData createRemoveFail(String key) {
        return ApiCallbackData.Builder.createFail(getApiName(), String.format("remove storage fail, key == %s", key), 0).build();
    }

    /**
     * error is left null only for a non-empty String key. A missing key gives a required error,
     * and another type gives a type error.
     */
    public final class RemoveStorageParam  {
        public ApiCallbackData error;
        public final String key;

        public RemoveStorageParam(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object param = apiInvokeInfo.getParam("key", String.class);
            String parsedKey = null;
            if(param instanceof String) {
                parsedKey = (String)param;
            }
            else if (param == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "key");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "key", "String");
            }
            key = parsedKey;

            String key_str  = key;
            boolean empty_str = false;
            // An empty key passes the type check, so this later step is what rejects it with a
            // param-invalid error.
            if(key_str != null) empty_str = key_str.equals("");
            if ((empty_str)) {
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "key");
            }
        }
    }
}
