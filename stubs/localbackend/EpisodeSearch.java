package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * /aweme/v1/search/episode/: the episodes of the film or series of episodes.json whose name the
 * keyword holds, a page of them from offset (count); sort_type 1 gives them last first.
 */
final class EpisodeSearch {
    private EpisodeSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        int offset = LocalBackend.intParam(query, "offset", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        boolean lastFirst = LocalBackend.intParam(query, "sort_type", 0) == 1;
        JsonArray episodes = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject series = element.getAsJsonObject();
            if (!wanted.isEmpty() && wanted.contains(LocalBackend.lower(series.get("name").getAsString()))) {
                episodes = LocalBackend.array(series.get("episodes"));
                break;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < episodes.size() && page.size() < count; i++) {
            page.add(episodes.get(lastFirst ? episodes.size() - 1 - i : i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("episodes", page);
        answer.addProperty("offset", offset + page.size());
        answer.addProperty("has_more", offset + page.size() < episodes.size());
        return answer;
    }
}
