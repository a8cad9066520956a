package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

/** Handles one JS method of a web page; the result goes into the answer object. */
public interface JsCallHandler {
    void call(JsMsg msg, JSONObject result) throws Exception;
}
