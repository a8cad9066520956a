package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * /aweme/v1/search/sug/: the entries of sug.json of the request's source (an entry without one is
 * of the general search, "search_sug") that match its keyword
 * (in the text, or for a user row in the nickname or id), with the matching range of the text.
 */
final class Suggestions {
    private Suggestions() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String keyword = query.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("keyword is required");
        }
        String wanted = LocalBackend.lower(keyword.trim());
        String source = query.get("source");
        JsonArray list = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            String entrySource = entry.has("source") ? entry.get("source").getAsString() : "search_sug";
            if (source != null && !source.equals(entrySource)) {
                continue;
            }
            String content = entry.get("content").getAsString();
            int at = LocalBackend.lower(content).indexOf(wanted);
            JsonObject user = entry.has("extra_info") ? entry.getAsJsonObject("extra_info") : null;
            boolean byName = user != null && LocalBackend.lower(user.get("nickname").getAsString()).contains(wanted);
            boolean byId = user != null && user.has("short_id") && user.get("short_id").getAsString().contains(wanted);
            if (at < 0 && !byName && !byId) {
                continue;
            }
            JsonArray pos = new JsonArray();
            if (at >= 0) {
                JsonObject range = new JsonObject();
                range.addProperty("begin", at);
                range.addProperty("end", at + wanted.length());
                pos.add(range);
            }
            entry.add("pos", pos);
            entry.remove("source");
            if (user != null) {
                user.addProperty("match_type", byName || at >= 0 ? "nick_name" : "short_id");
            }
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("rid", "sug-" + Integer.toHexString(keyword.hashCode()));
        answer.add("sug_list", list);
        return answer;
    }
}
