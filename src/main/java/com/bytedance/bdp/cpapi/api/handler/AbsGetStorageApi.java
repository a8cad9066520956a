/*
 * Validates the arguments of a synchronous get-storage call and returns either that validation
 * failure or the subclass's result directly, not through a callback. handleApi builds a
 * GetStorageParam from the invocation. Only when its error is still null does it pass the parsed
 * key on to the abstract handle. StorageDataBuilder and createKeyNotFoundFail give subclasses
 * ready-made shapes for a success payload and for a missing key.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler;

public abstract class AbsGetStorageApi extends BaseApiHandler {
    public AbsGetStorageApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }

    /**
     * Fluent holder for the two fields of a storage read. Instances come only from create(), and
     * each setter returns the same builder so calls can be chained before toJsonObject.
     */
    public static final class StorageDataBuilder {
        private String data;
        private String dataType;

        private StorageDataBuilder() {
        }

        public static StorageDataBuilder create() {
            return new StorageDataBuilder();
        }

        public final StorageDataBuilder setData(String data) {

            this.data = data;
            return this;
        }

        /**
         * Writes both fields under the keys "data" and "dataType" even if a setter was never
         * called, in which case that field is still null.
         */
        public final SandboxJsonObject toJsonObject() {
            SandboxJsonObject jsonObject =  new SandboxJsonObject();
            jsonObject.put("data", this.data);
            jsonObject.put("dataType", this.dataType);
            return jsonObject;
        }

        public final StorageDataBuilder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }
    }

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo apiInvokeInfo) {
        GetStorageParam parseResult = new GetStorageParam(apiInvokeInfo);
        // A parse error is returned as the API result and handle is never invoked, so subclasses
        // always receive a non-null, non-empty key.
        return parseResult.error != null ? parseResult.error : handle(parseResult, apiInvokeInfo);
    }

    public abstract ApiCallbackData handle(GetStorageParam userParams, ApiInvokeInfo apiInvokeInfo);

    /**
     * Failure result whose message embeds the key, e.g. key "token" gives "data not found, key ==
     * token".
     */
    public final ApiCallbackData createKeyNotFoundFail(String key) {
        return ApiCallbackData.Builder.createFail(getApiName(), String.format("data not found, key == %s", key), 0).build();
    }

    /**
     * Parses and checks the "key" argument in its constructor; error stays null only when key is a
     * non-empty String.
     */
    public final class GetStorageParam {
        public ApiCallbackData error;
        public final String key;

        public GetStorageParam(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object param = apiInvokeInfo.getParam("key", String.class);
            String parsedKey = null;

            if (param instanceof String) {
                parsedKey = (String)param;
            } else if (param == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "key");

            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "key", "String");

            }
            key = parsedKey;
            String key_str  = key;
            boolean empty_str = false;
            // Runs after the type checks, so an empty string, which passed as a valid String, gets
            // a param-invalid error here. A null key skips this step because it already carries a
            // required or type error.
            if(key_str != null) empty_str = key_str.equals("");
            if ((empty_str)) {
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "key");
            }

        }
    }
}
