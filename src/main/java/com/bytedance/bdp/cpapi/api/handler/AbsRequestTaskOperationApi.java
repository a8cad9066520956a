/*
 * Validates the arguments of an operation on a request task and replies through callback.
 * handleApi parses the invocation into a RequestTaskParam. An error there is sent through callback
 * and handle is not called; otherwise the task id and operation type go to the abstract handle.
 * The code only checks that operationType is a String, so which values it may take is left to
 * handle.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

public abstract class AbsRequestTaskOperationApi extends BaseCallbackApi {
    public AbsRequestTaskOperationApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }

    public abstract void handle(RequestTaskParam userParams, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        RequestTaskParam parseResult = new RequestTaskParam(apiInvokeInfo);
        if (parseResult.error != null) {
            callback(parseResult.error);
        } else {
            handle(parseResult, apiInvokeInfo);
        }
    }

    /**
     * Both fields are required. Each failing check assigns error, so an operationType failure
     * replaces an earlier requestTaskId failure.
     */
    public final class RequestTaskParam {
        public ApiCallbackData error;
        public final Integer requestTaskId;
        public final String operationType;

        public RequestTaskParam(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object param = apiInvokeInfo.getParam("requestTaskId", Integer.class);
            Integer parsedTaskId = null;
            // Only an Integer instance is accepted. A value of any other class, even another
            // Number subtype, gets a type-invalid error naming "Integer".
            if (param instanceof Integer) {
                parsedTaskId = (Integer)param;
            } else if (param == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "requestTaskId");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "requestTaskId", "Integer");
            }
            requestTaskId = parsedTaskId;


            Object param0 = apiInvokeInfo.getParam("operationType", String.class);
            String parsedOperationType = null;
            // An empty string is accepted, since no emptiness check is made for operationType.
            if (param0 instanceof String) {
                parsedOperationType = (String)param0;
            } else if (param0 == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "operationType");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "operationType", "String");
            }
            operationType = parsedOperationType;
        }
    }
}
