package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

/** A call from a web page's JS: the method, its parameters and the callback id to answer. */
public class JsMsg {
    public String type;
    public String func;
    public String callback_id;
    public JSONObject params;
}
