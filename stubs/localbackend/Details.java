package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local backend stand-in: single items by their ids, for the detail pages. Videos are
 * looked up in every data file that holds some; an unknown id is left out (or, for a single item,
 * answered with status_code 2053 and no item).
 */
final class Details {
    /** The data files whose items include videos (objects with an aweme_id). */
    private static final String[] VIDEO_FILES = {"anchor_videos.json", "follow_feed.json", "mix_search.json",
            "special_topic.json", "challenge_lives.json", "live_search.json"};

    private Details() {
    }

    /** /aweme/v1/multi/aweme/detail/ (aweme_ids, a bracketed list "[1,2]"): the videos that exist. */
    static JsonObject awemes(Map<String, String> query) {
        List<String> ids = Arrays.asList(String.valueOf(query.get("aweme_ids")).replaceAll("[\\[\\]\\s]", "").split(","));
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (String file : VIDEO_FILES) {
            collect(LocalBackend.data(file), ids, found);
        }
        JsonArray details = new JsonArray();
        for (String id : ids) {
            if (found.containsKey(id)) {
                details.add(found.get(id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("aweme_details", details);
        return answer;
    }

    private static void collect(JsonElement element, List<String> ids, Map<String, JsonObject> found) {
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                collect(each, ids, found);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement id = object.get("aweme_id");
            if (id != null && id.isJsonPrimitive() && ids.contains(id.getAsString())) {
                found.putIfAbsent(id.getAsString(), object);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                collect(entry.getValue(), ids, found);
            }
        }
    }

    /**
     * The item of the list whose idKey (inside the object at path, when one is given) is the
     * query's idParam, as {answerKey: item}.
     */
    static JsonObject one(JsonElement list, String path, String idKey, Map<String, String> query, String idParam,
                          String answerKey) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : LocalBackend.array(list)) {
            JsonObject item = element.getAsJsonObject();
            if (path != null) {
                item = item.getAsJsonObject(path);
            }
            if (item != null && item.has(idKey) && item.get(idKey).getAsString().equals(query.get(idParam))) {
                answer.add(answerKey, item);
            }
        }
        answer.addProperty("status_code", answer.has(answerKey) ? 0 : 2053);
        return answer;
    }
}
