package localbackend;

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
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "challenge-" + Integer.toHexString(wanted.hashCode()));
        JsonObject answer = LocalBackend.page(found, cursor, count, "challenge_list", "challenge_info");
        answer.add("log_pb", logPb);
        return answer;
    }
}
