/*
 * Builds the JSON answer that an API sends back to JS. A Builder starts from data (success) or
 * from a message with an error number (failure). build copies the data's keys into a new object,
 * then adds errMsg, plus errNo on failure.
 */
package com.bytedance.bdp.app.lynxapp.api.handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API's answer to JS: {"errMsg": "<api>:ok"} with its data, or {"errMsg": "<api>:fail <message>"}
 * with an error number.
 */
public final class ApiEvent {
    private final JSONObject json;

    private ApiEvent(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static final class Builder {
        private final String apiName;
        private final String message;
        private final int errNo;
        private JSONObject data;

        private Builder(String apiName, String message, int errNo, JSONObject data) {
            this.apiName = apiName;
            this.message = message;
            this.errNo = errNo;
            this.data = data;
        }

        public static Builder fromData(String apiName, JSONObject data) {
            return new Builder(apiName, null, 0, data);
        }

        public static Builder fromMessage(String apiName, String message, int errNo) {
            return new Builder(apiName, message, errNo, null);
        }

        /** A message makes the answer a failure. */
        public Builder setMessage(String message) {
            // Unlike setData, this returns a new Builder that keeps the name, errNo and data, so
            // the caller must use the returned one. Passing null turns the answer back into a
            // success.
            return new Builder(apiName, message, errNo, data);
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        public ApiEvent build() {
            JSONObject json = new JSONObject();
            try {
                if (data != null) {
                    for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Data keys are copied first, so an errMsg key in the data is overwritten
                        // below.
                        json.put(key, data.opt(key));
                    }
                }
                if (message == null) {
                    json.put("errMsg", apiName + ":ok");
                } else {
                    // For example, api login, message cancel and errNo 2 give errMsg "login:fail
                    // cancel" and errNo 2. An empty message still counts as a failure.
                    json.put("errMsg", apiName + ":fail " + message);
                    json.put("errNo", errNo);
                }
            } catch (JSONException ignored) {
            }
            return new ApiEvent(json);
        }
    }
}
