package com.bytedance.bdp.serviceapi.defaults.event;

import com.bytedance.bdp.bdpbase.service.IBdpService;
import org.json.JSONObject;

/** Sends the platform's events to the host's analytics. */
public interface BdpEventService extends IBdpService {
    void sendEventV3(String event, JSONObject params);

    void sendEventV1(String category, String tag, String label, long value, long extValue, JSONObject extJson);
}
