package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: the videos related to a long video (by aweme_id, from
 * longer_related.json), and follow requests (type 1 follows, 0 unfollows the user_id or sec_user_id).
 */
final class LongVideos {
    private LongVideos() {
    }

    static JsonObject related(JsonElement related, Map<String, String> query) {
        String aid = query.get("aweme_id");
        JsonElement items = aid == null ? null : related.getAsJsonObject().get(aid);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("items", items == null ? new JsonArray() : items);
        answer.addProperty("request_id", "related-" + aid);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "related-" + aid);
        answer.add("log_pb", logPb);
        return answer;
    }

    static JsonObject follow(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String type = query.get("type");
        if ((query.get("user_id") == null && query.get("sec_user_id") == null) || !("0".equals(type) || "1".equals(type))) {
            answer.addProperty("status_code", 2);
            return answer;
        }
        answer.addProperty("status_code", 0);
        answer.addProperty("follow_status", Integer.parseInt(type));
        return answer;
    }
}
