package com.bytedance.bdp.appbase.base.event;

import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import org.json.JSONException;
import org.json.JSONObject;

/** An event of one mini-app: its common parameters (mp_id, mp_version, scene...) plus its own. */
public final class BdpAppEvent {
    private BdpAppEvent() {
    }

    public static Builder builder(String eventName, AppInfo appInfo) {
        return new Builder(eventName, appInfo);
    }

    public static final class Builder {
        private final String eventName;
        private final JSONObject params;

        Builder(String eventName, AppInfo appInfo) {
            this.eventName = eventName;
            this.params = BdpAppEventHelper.getCommonParamsJSON(appInfo);
        }

        /** A null value leaves the key out. */
        public Builder kv(String key, Object value) {
            if (value != null) {
                try {
                    params.put(key, value instanceof Enum ? value.toString() : value);
                } catch (JSONException ignored) {
                }
            }
            return this;
        }

        /** Adds every key of the given object; a null object adds none. */
        public Builder addKVJsonObject(JSONObject json) {
            if (json != null) {
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    kv(key, json.opt(key));
                }
            }
            return this;
        }

        public void flush() {
            BdpManager.getInst().getService(BdpEventService.class).sendEventV3(eventName, params);
        }
    }
}
