package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the local backend stand-in: the anchor picker's modules of an anchor type (paged by
 * cursor, the count of modules already sent), clearing a type's recently added list, which
 * later module answers then leave out (until the server restarts), and the anchors recommended to
 * the publish page (of the types asked for, all without).
 */
final class Anchors {
    private static final int PAGE = 10;
    private static final Set<String> CLEARED = new HashSet<>();

    private Anchors() {
    }

    static synchronized JsonObject modules(JsonElement data, Map<String, String> query) {
        String type = query.getOrDefault("anchor_type", "");
        JsonArray all = new JsonArray();
        JsonElement ofType = data.getAsJsonObject().get(type);
        for (JsonElement module : LocalBackend.array(ofType)) {
            boolean recently = module.getAsJsonObject().get("type").getAsInt() == 1;
            if (recently && CLEARED.contains(type)) {
                JsonObject emptied = module.deepCopy().getAsJsonObject();
                emptied.add("cells", new JsonArray());
                all.add(emptied);
            } else {
                all.add(module);
            }
        }
        int cursor = query.getOrDefault("cursor", "").isEmpty() ? 0 : Integer.parseInt(query.get("cursor"));
        JsonArray page = new JsonArray();
        for (int i = cursor; i < all.size() && page.size() < PAGE; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("modules", page);
        answer.addProperty("enable_load_more", cursor + page.size() < all.size());
        return answer;
    }

    static synchronized JsonObject clearRecentlyAdded(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String type = query.getOrDefault("anchor_type", "");
        if (!"true".equals(query.get("clear_all"))) {
            answer.addProperty("status_code", 1);
            answer.addProperty("status_msg", "only clear_all is supported");
            return answer;
        }
        CLEARED.add(type);
        answer.addProperty("status_code", 0);
        return answer;
    }

    /** /aweme/v1/anchor/recommend/: the anchors of anchor_recommend.json whose type is in anchor_types. */
    static JsonObject recommend(JsonElement data, Map<String, String> query) {
        Set<String> types = new HashSet<>();
        for (String type : query.getOrDefault("anchor_types", "").split(",")) {
            if (!type.trim().isEmpty()) {
                types.add(type.trim());
            }
        }
        JsonArray anchors = new JsonArray();
        for (JsonElement anchor : LocalBackend.array(data)) {
            if (types.isEmpty() || types.contains(anchor.getAsJsonObject().get("type").getAsString())) {
                anchors.add(anchor);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("request_id", query.getOrDefault("request_id", ""));
        answer.add("anchor_list", anchors);
        return answer;
    }
}
