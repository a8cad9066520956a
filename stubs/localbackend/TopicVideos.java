package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the local backend stand-in: the videos of the topics of mix_search.json's topic-row
 * cards (card_info.topic_info), paged like any cursor list.
 */
final class TopicVideos {
    private TopicVideos() {
    }

    /** /aweme/v1/hot/search/video/list/: the videos of the topic named by the keyword, from cursor. */
    static JsonObject byHotWord(JsonElement data, Map<String, String> query) {
        String word = LocalBackend.lower(query.get("keyword"));
        JsonArray videos = new JsonArray();
        for (JsonObject topic : topics(data, null)) {
            if (!word.isEmpty() && word.equals(LocalBackend.lower(string(topic, "name")))) {
                videos.addAll(topic.getAsJsonArray("video_list"));
            }
        }
        return Paging.page(videos, query, "aweme_list", 20);
    }

    /**
     * /aweme/v1/search/aladdin/aweme/: the videos of the search_type-th topic of the card whose token
     * is alasrc, count of them from offset.
     */
    static JsonObject byAladdin(JsonElement data, Map<String, String> query) {
        JsonArray videos = new JsonArray();
        java.util.List<JsonObject> topics = topics(data, query.get("alasrc"));
        int index = LocalBackend.intParam(query, "search_type", -1);
        if (index >= 0 && index < topics.size() && topics.get(index).has("video_list")) {
            videos = topics.get(index).getAsJsonArray("video_list");
        }
        Map<String, String> paging = new HashMap<>(query);
        paging.put("cursor", String.valueOf(LocalBackend.intParam(query, "offset", 0)));
        return Paging.page(videos, paging, "aweme_list", 20);
    }

    /** The topics of the topic-row cards, of the card with the given token when one is given. */
    private static java.util.List<JsonObject> topics(JsonElement data, String token) {
        java.util.List<JsonObject> topics = new java.util.ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject card = element.getAsJsonObject().getAsJsonObject("card_info");
            if (card == null || !card.has("topic_info") || (token != null && !token.equals(string(card, "token")))) {
                continue;
            }
            for (JsonElement topic : card.getAsJsonObject("topic_info").getAsJsonArray("item")) {
                topics.add(topic.getAsJsonObject());
            }
        }
        return topics;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }
}
