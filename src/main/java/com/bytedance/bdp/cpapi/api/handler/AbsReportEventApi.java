/*
 * Validates the arguments of a report-event call and answers through callback rather than a return
 * value. handleApi builds a ReportEventParam. If it recorded an error, the error goes straight to
 * callback and handle is skipped; otherwise the parsed event name and params are passed to the
 * abstract handle. Both "eventName" (a String) and "params" (a JSONObject) are required.
 * callNotSupported gives subclasses a fixed failure result.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

import org.json.JSONObject;

public abstract class AbsReportEventApi extends BaseCallbackApi {
    public AbsReportEventApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }


    /**
     * The empty argument array means the message is used as is; the result is delivered through
     * callback.
     */
    public final void callNotSupported() {
        callback(ApiCallbackData.Builder.createFail(getApiName(), String.format("feature is not supported in app", new Object[0]), 0).build());
    }

    public abstract void handle(ReportEventParam userParams, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ReportEventParam parseResult = new ReportEventParam(apiInvokeInfo);
        if (parseResult.error != null) {
            callback(parseResult.error);
        } else {
            handle(parseResult, apiInvokeInfo);
        }
    }

    /**
     * The two fields are checked one after another with no early exit, so a failure on params
     * overwrites an earlier eventName error. error is null only when both are present with the
     * right types.
     */
    public final class ReportEventParam {
        public ApiCallbackData error;

        public final String eventName;
        public final JSONObject params;

        public ReportEventParam(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object param = apiInvokeInfo.getParam("eventName", String.class);
            String parsedEventName = null;
            if ((param instanceof String)) {
                parsedEventName = (String)param;
            } else if (param == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "eventName");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "eventName", "String");
            }

            eventName = parsedEventName;
            Object param0 = apiInvokeInfo.getParam("params", JSONObject.class);
            JSONObject parsedParams = null;
            // params is required here: an absent value and a non-JSONObject value both set an
            // error, unlike the optional objects of the log-event handler.
            if ((param0 instanceof JSONObject)) {
                parsedParams = (JSONObject)param0;
            } else if (param0 == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "params");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "params", "JSONObject");
            }
            this.params =  parsedParams;
        }
    }
}
