/*
 * Callback that receives a named event, with or without a JSON payload.
 */
package com.bytedance.bdp.appbase.service.protocol.session;

import org.json.JSONObject;

public interface EventCallback {

    void dispatch(String event);

    void dispatch(String event, JSONObject jsonObject);
}
