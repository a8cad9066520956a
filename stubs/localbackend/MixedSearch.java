package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * /aweme/v1/general/search/single/: the cards of mix_search.json whose keywords match the query's
 * keyword, count of them from offset; cursor is where the next page starts.
 * /aweme/v1/search/forecast/: the Lynx schemas of the matching dynamic cards, count of them.
 */
final class MixedSearch {
    private MixedSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String keyword = LocalBackend.lower(query.get("keyword"));
        int offset = LocalBackend.intParam(query, "offset", 0);
        int count = LocalBackend.intParam(query, "count", 10);
        JsonArray matched = matching(data, keyword);
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < matched.size() && page.size() < count; i++) {
            JsonObject card = matched.get(i).getAsJsonObject().deepCopy();
            card.remove("keywords");
            page.add(card);
        }
        int cursor = Math.max(offset, 0) + page.size();
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "mix-" + keyword.hashCode() + "-" + offset);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("data", page);
        answer.addProperty("cursor", cursor);
        answer.addProperty("has_more", cursor < matched.size());
        answer.add("log_pb", logPb);
        return answer;
    }

    static JsonObject forecast(JsonElement data, Map<String, String> query) {
        int count = LocalBackend.intParam(query, "count", 1);
        JsonArray lynx = new JsonArray();
        for (JsonElement element : matching(data, LocalBackend.lower(query.get("keyword")))) {
            JsonObject card = element.getAsJsonObject();
            if (card.has("dynamic_patch") && lynx.size() < count) {
                lynx.add(card.get("dynamic_patch").deepCopy());
            }
        }
        JsonObject schemas = new JsonObject();
        schemas.add("lynx", lynx);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("data", schemas);
        return answer;
    }

    /**
     * /aweme/v1/search/item/: the video tab's videos, those of the matching video cards (type 1),
     * a page of them (cursor, count) as {aweme_list}.
     */
    static JsonObject videos(JsonElement data, Map<String, String> query) {
        JsonArray videos = new JsonArray();
        for (JsonElement element : matching(data, LocalBackend.lower(query.get("keyword")))) {
            JsonObject card = element.getAsJsonObject();
            if (card.has("aweme_info") && card.get("type").getAsInt() == 1) {
                videos.add(card.get("aweme_info").deepCopy());
            }
        }
        return Paging.page(videos, query, "aweme_list", 10);
    }

    /** The cards one of whose keywords is in the query keyword, or holds it. */
    private static JsonArray matching(JsonElement data, String keyword) {
        JsonArray matched = new JsonArray();
        if (keyword.isEmpty()) {
            return matched;
        }
        for (JsonElement element : LocalBackend.array(data)) {
            for (JsonElement word : element.getAsJsonObject().getAsJsonArray("keywords")) {
                String w = LocalBackend.lower(word.getAsString());
                if (keyword.contains(w) || w.contains(keyword)) {
                    matched.add(element);
                    break;
                }
            }
        }
        return matched;
    }
}
