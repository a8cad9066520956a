package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /aweme/v1/challenge/search/: the challenges of challenges.json whose name holds the keyword (all
 * of them for an empty keyword, the recommended list), a page of them (cursor, count), each as
 * {challenge_info}.
 */
final class ChallengeSearch {
    private ChallengeSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject challenge = element.getAsJsonObject();
            if (LocalBackend.lower(challenge.get("cha_name").getAsString()).contains(wanted)) {
                found.add(challenge);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = cursor; i < found.size() && page.size() < count; i++) {
            JsonObject item = new JsonObject();
            item.add("challenge_info", found.get(i));
            page.add(item);
        }
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "challenge-" + Integer.toHexString(wanted.hashCode()));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("challenge_list", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < found.size());
        answer.add("log_pb", logPb);
        return answer;
    }
}
