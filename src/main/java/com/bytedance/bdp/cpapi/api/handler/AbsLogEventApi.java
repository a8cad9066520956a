/*
 * Validates the arguments of a log-event call and reports the outcome through callback instead of
 * a return value. handleApi parses the invocation into a LogEventParam. When that records an
 * error, the error is sent through callback and handle is not called. Otherwise the parsed fields
 * go to the abstract handle. "tag" and "label" are required Strings, while "value", "ext_value"
 * and "ext_json" are optional. callNotSupported lets a subclass answer with a fixed failure.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

import org.json.JSONObject;

public abstract class AbsLogEventApi extends BaseCallbackApi {
    public AbsLogEventApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }

    /**
     * Formatting with an empty argument array leaves the message unchanged; the failure is
     * delivered through callback like any other result.
     */
    public final void callNotSupported() {
        callback(ApiCallbackData.Builder.createFail(getApiName(), String.format("feature is not supported in app", new Object[0]), 0).build());
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        LogEventParam parseResult = new LogEventParam(apiInvokeInfo);
        if (parseResult.error != null) {
            callback(parseResult.error);
        } else {
            handle(parseResult, apiInvokeInfo);
        }
    }

    public abstract void handle(LogEventParam userParams, ApiInvokeInfo apiInvokeInfo);

    /**
     * Fields are checked in order and every failure assigns error, so a later failure overwrites
     * an earlier one. For example, a missing tag and a numeric label report only the label type
     * error.
     */
    public final class LogEventParam {
        public ApiCallbackData error;
        public final String tag;
        public final String label;
        public final Number value;
        public final Number extValue;
        public final JSONObject extJson;

        public LogEventParam(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object param = apiInvokeInfo.getParam("tag", String.class);
            String parsedTag = null;
            if ((param instanceof String)) {
                parsedTag = (String)param;
            } else if (param == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "tag");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "tag", "String");
            }

            this.tag = parsedTag;
            Object param1 = apiInvokeInfo.getParam("label", String.class);
            String parsedLabel = null;
            if ((param1 instanceof String)) {
                parsedLabel = (String)param1;
            } else if (param1 == null) {
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "label");
            } else {
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "label", "String");
            }
            this.label = parsedLabel;
            // value, ext_value and ext_json are optional
            Object param2 = apiInvokeInfo.getParam("value", Number.class);
            // An optional number that is absent or of another type becomes null here without
            // touching error, so handle must treat value and extValue as nullable.
            if (!(param2 instanceof Number)) {
                param2 = null;
            }
            value = (Number)param2;
            Object param3 = apiInvokeInfo.getParam("ext_value", Number.class);

            if (!(param3 instanceof Number)) {
                param3 = null;
            }
            extValue =(Number)param3;
            Object param4 = apiInvokeInfo.getParam("ext_json", JSONObject.class);
            JSONObject parsedExtJson = null;
            // The same rule holds for ext_json: anything other than a JSONObject leaves extJson
            // null and parsing still succeeds.
            if ((param4 instanceof JSONObject)) {
                parsedExtJson = (JSONObject)param4;
            }
            extJson = parsedExtJson;
        }
    }
}
