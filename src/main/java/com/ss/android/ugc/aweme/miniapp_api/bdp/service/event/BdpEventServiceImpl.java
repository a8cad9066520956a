package com.ss.android.ugc.aweme.miniapp_api.bdp.service.event;

import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.ss.android.common.applog.AppLog;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/** The platform's events go to the app's analytics (AppLog). */
public class BdpEventServiceImpl implements BdpEventService {
    @Override
    public void sendEventV3(String event, JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, String.valueOf(params.opt(key)));
            }
        }
        AppLog.onEventV3(event, map);
    }
}
