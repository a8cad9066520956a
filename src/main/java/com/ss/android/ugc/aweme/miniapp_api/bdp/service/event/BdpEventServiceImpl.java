/*
 * Forwards the bdp platform's analytics events to AppLog.onEventV3, flattening each JSON parameter
 * into a string map with String.valueOf. V3 events keep their name; V1 events become V3 events
 * named by their tag, with the five V1 fields stored as map entries.
 */
package com.ss.android.ugc.aweme.miniapp_api.bdp.service.event;

import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.ss.android.common.applog.AppLog;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/**
 * The platform's events go to the app's analytics (AppLog); a V1 event (category, tag, label,
 * value, ext_value and its extra JSON) is sent under its tag.
 */
public class BdpEventServiceImpl implements BdpEventService {
    @Override
    public void sendEventV3(String event, JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                // Nested objects and arrays become their JSON text, and an explicit JSON null
                // comes back from opt as JSONObject.NULL, giving "null".
                map.put(key, String.valueOf(params.opt(key)));
            }
        }
        AppLog.onEventV3(event, map);
    }

    @Override
    public void sendEventV1(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        Map<String, String> map = new HashMap<>();
        if (extJson != null) {
            for (Iterator<String> it = extJson.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, String.valueOf(extJson.opt(key)));
            }
        }
        // These puts come after the extra JSON, so they override extra keys with the same names;
        // an extJson "tag" entry, for example, is replaced by the tag argument.
        map.put("category", category);
        map.put("tag", tag);
        map.put("label", label);
        map.put("value", String.valueOf(value));
        map.put("ext_value", String.valueOf(extValue));
        AppLog.onEventV3(tag, map);
    }
}
