package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /aweme/v1/live/search/: the live tab. The rows of live_search.json whose keywords hold the
 * keyword, a page of them (cursor, count) as {data}; the app itself leaves out the rooms of
 * aid_list, which is not applied here. The keyword "error" is refused (status_code 8).
 */
final class LiveSearch {
    private LiveSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        JsonObject answer = new JsonObject();
        if ("error".equals(wanted)) {
            answer.addProperty("status_code", 8);
            answer.addProperty("status_msg", "live search unavailable");
            return answer;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject row = element.getAsJsonObject();
            if (!wanted.isEmpty() && LocalBackend.lower(row.get("keywords").getAsString()).contains(wanted)) {
                found.add(row);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = cursor; i < found.size() && page.size() < count; i++) {
            page.add(found.get(i));
        }
        answer.addProperty("status_code", 0);
        answer.addProperty("requestId", "live-" + Integer.toHexString(wanted.hashCode()));
        answer.add("data", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < found.size());
        return answer;
    }
}
