package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local backend stand-in: mini apps whose name or summary holds the keyword, paged by
 * cursor and count under micro_app_list; the user's collected mini apps and the hot (recommended)
 * others under micro_app_info.
 */
final class MiniApps {
    /** Collect (1) or uncollect (0) changes made by /aweme/v1/microapp/collect/, by app id; kept in memory. */
    private static final Map<String, Boolean> COLLECTED = new ConcurrentHashMap<>();

    private MiniApps() {
    }

    static JsonObject search(JsonElement data, Map<String, String> query) {
        String keyword = LocalBackend.lower(query.get("keyword"));
        JsonArray found = new JsonArray();
        for (JsonElement app : LocalBackend.array(data)) {
            JsonObject o = app.getAsJsonObject();
            if (LocalBackend.lower(o.get("name").getAsString()).contains(keyword)
                    || LocalBackend.lower(o.get("summary").getAsString()).contains(keyword)) {
                found.add(app);
            }
        }
        return Paging.page(found, query, "micro_app_list", 20);
    }

    /** The collected mini apps (collected: true), or with collected false the others (the hot list). */
    static JsonObject byCollected(JsonElement data, Map<String, String> query, boolean collected) {
        JsonArray found = new JsonArray();
        for (JsonElement app : LocalBackend.array(data)) {
            JsonObject o = app.getAsJsonObject();
            Boolean changed = COLLECTED.get(o.get("app_id").getAsString());
            if ((changed != null ? changed : o.get("collected").getAsBoolean()) == collected) {
                found.add(app);
            }
        }
        return Paging.page(found, query, "micro_app_info", 20);
    }

    /** Collects (status 1) or uncollects (0) the mini app app_id; answers its new state. */
    static JsonObject collect(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String appId = query.get("app_id");
        if (appId == null || appId.isEmpty()) {
            answer.addProperty("status_code", 2);
            answer.addProperty("status_msg", "no app_id");
            return answer;
        }
        boolean collected = "1".equals(query.get("status"));
        COLLECTED.put(appId, collected);
        answer.addProperty("status_code", 0);
        answer.addProperty("app_id", appId);
        answer.addProperty("is_collected", collected);
        return answer;
    }
}
