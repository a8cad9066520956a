package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The hot search list (hot_search.json, hottest first, count of them), the hot spots a video can
 * be tagged with, and the guessed words.
 */
final class HotWords {
    private HotWords() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        int count = LocalBackend.intParam(query, "count", 10);
        JsonArray all = LocalBackend.array(data);
        JsonArray words = new JsonArray();
        for (int i = 0; i < all.size() && words.size() < count; i++) {
            JsonObject word = all.get(i).getAsJsonObject().deepCopy();
            word.addProperty("position", i + 1);
            words.add(word);
        }
        JsonObject list = new JsonObject();
        list.add("word_list", words);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("data", list);
        return answer;
    }

    /**
     * /aweme/v1/hotspot/sentence/list/: all the hot spots of hot_search.json whose word holds the
     * keyword (all of them for none), and as recommended those with a word (3 letters or more) that
     * the video's meta data URL (zip_uri) names.
     */
    static JsonObject sentences(JsonElement data, Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").toLowerCase(java.util.Locale.ROOT);
        String zip = query.getOrDefault("zip_uri", "").toLowerCase(java.util.Locale.ROOT);
        JsonArray all = new JsonArray();
        JsonArray recommended = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            String word = element.getAsJsonObject().get("word").getAsString().toLowerCase(java.util.Locale.ROOT);
            if (word.contains(keyword)) {
                all.add(element);
            }
            for (String part : word.split(" ")) {
                if (part.length() >= 3 && zip.contains(part)) {
                    recommended.add(element);
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("rec_sentences", recommended);
        answer.add("all_sentences", all);
        return answer;
    }

    /**
     * /aweme/v1/suggest/guide/: the groups of guess_words.json, each cut to count words; a group
     * tied to a video ("group_id") is given only for a request from that video (from_group_id).
     */
    static JsonObject guessWords(JsonElement data, Map<String, String> query) {
        int count = LocalBackend.intParam(query, "count", 8);
        String fromGroup = query.get("from_group_id");
        JsonArray groups = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            if (group.has("group_id") && !group.get("group_id").getAsString().equals(fromGroup)) {
                continue;
            }
            group.remove("group_id");
            JsonArray words = group.getAsJsonArray("words");
            while (words.size() > count) {
                words.remove(words.size() - 1);
            }
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("rid", "guess-" + (fromGroup == null ? "none" : fromGroup));
        answer.add("data", groups);
        return answer;
    }
}
