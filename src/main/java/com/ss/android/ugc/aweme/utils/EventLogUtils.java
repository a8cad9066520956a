package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameter getters that other screens add to the video events (video_play, play_time ...): per
 * event, per parameter name, per owner id.
 */
public final class EventLogUtils {
    private static final Map<String, Map<String, Map<Integer, EventParamHelper.MobParamGetter>>> GETTERS =
            new LinkedHashMap<>();

    private EventLogUtils() {
    }

    public static synchronized void addParamGetter(String event, String key, EventParamHelper.MobParamGetter getter, int id) {
        Map<String, Map<Integer, EventParamHelper.MobParamGetter>> byKey = GETTERS.get(event);
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            GETTERS.put(event, byKey);
        }
        Map<Integer, EventParamHelper.MobParamGetter> byId = byKey.get(key);
        if (byId == null) {
            byId = new LinkedHashMap<>();
            byKey.put(key, byId);
        }
        byId.put(id, getter);
    }

    /** Removes the owner's getter of this parameter from every event. */
    public static synchronized void removeParamGetter(String key, int id) {
        for (Map<String, Map<Integer, EventParamHelper.MobParamGetter>> byKey : GETTERS.values()) {
            Map<Integer, EventParamHelper.MobParamGetter> byId = byKey.get(key);
            if (byId != null) {
                byId.remove(id);
            }
        }
    }

    /** The parameters that the getters of this owner add to the event about this video. */
    public static synchronized Map<String, String> resolveParams(String event, Aweme aweme, int position, int id) {
        Map<String, String> result = new LinkedHashMap<>();
        Map<String, Map<Integer, EventParamHelper.MobParamGetter>> byKey = GETTERS.get(event);
        if (byKey == null) {
            return result;
        }
        for (Iterator<Map.Entry<String, Map<Integer, EventParamHelper.MobParamGetter>>> it = byKey.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<Integer, EventParamHelper.MobParamGetter>> entry = it.next();
            EventParamHelper.MobParamGetter getter = entry.getValue().get(id);
            if (getter != null) {
                result.put(entry.getKey(), getter.resolve(aweme, event, position));
            }
        }
        return result;
    }

    /** The log_extra of a video's event: the video, its request, the event and its page, as JSON. */
    public static String buildLogExtra(Aweme aweme, String event, String enterFrom) {
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("group_id", aweme == null ? "" : aweme.getAid());
            extra.put("request_id", aweme == null || aweme.getRequestId() == null ? "" : aweme.getRequestId());
            extra.put("event", event);
            extra.put("enter_from", enterFrom);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return extra.toString();
    }
}
