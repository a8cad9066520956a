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

    static JsonObject answer(JsonElement data, JsonElement headers, Map<String, String> query) {
        String keyword = LocalBackend.lower(query.get("keyword"));
        int offset = LocalBackend.intParam(query, "offset", 0);
        int count = LocalBackend.intParam(query, "count", 10);
        JsonArray matched = matching(data, keyword);
        JsonObject answer = new JsonObject();
        if (offset <= 0) {
            addHeaders(answer, data, headers.getAsJsonObject(), keyword, matched.size() == 0);
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < matched.size() && page.size() < count; i++) {
            JsonObject card = matched.get(i).getAsJsonObject().deepCopy();
            card.remove("keywords");
            page.add(card);
        }
        int cursor = Math.max(offset, 0) + page.size();
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "mix-" + keyword.hashCode() + "-" + offset);
        answer.addProperty("status_code", 0);
        answer.add("data", page);
        answer.addProperty("cursor", cursor);
        answer.addProperty("has_more", cursor < matched.size());
        answer.add("log_pb", logPb);
        return answer;
    }

    /** /aweme/v1/search/effects/: the effects of the matching effects cards (sub_card), count of them from cursor. */
    static JsonObject effects(JsonElement data, Map<String, String> query) {
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        JsonArray all = new JsonArray();
        for (JsonElement element : matching(data, LocalBackend.lower(query.get("keyword")))) {
            JsonObject card = element.getAsJsonObject().getAsJsonObject("card_info");
            if (card != null && card.has("sub_card")) {
                all.addAll(card.getAsJsonObject("sub_card").getAsJsonArray("item_list"));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(cursor, 0); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("item_list", page);
        answer.addProperty("cursor", Math.max(cursor, 0) + page.size());
        answer.addProperty("has_more", Math.max(cursor, 0) + page.size() < all.size());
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

    /**
     * A first page's headers: a keyword that no card has gets the nearest card keyword as its
     * correction (weak, level 1); the guide words of the keywords that the query holds; the help
     * cell of a query that holds one of its words.
     */
    private static void addHeaders(JsonObject answer, JsonElement data, JsonObject headers, String keyword, boolean nothing) {
        if (nothing && !keyword.isEmpty()) {
            String best = null;
            int bestDistance = 3;
            for (JsonElement element : LocalBackend.array(data)) {
                for (JsonElement word : element.getAsJsonObject().getAsJsonArray("keywords")) {
                    int distance = MusicSearch.distance(keyword, LocalBackend.lower(word.getAsString()));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = word.getAsString();
                    }
                }
            }
            if (best != null) {
                JsonObject correct = new JsonObject();
                correct.addProperty("correct_query", best);
                correct.addProperty("correct_level", 1);
                answer.add("query_correct_info", correct);
            }
        }
        JsonArray guideWords = new JsonArray();
        for (JsonElement element : headers.getAsJsonArray("guide_words")) {
            JsonObject guide = element.getAsJsonObject();
            if (!keyword.isEmpty() && keyword.contains(LocalBackend.lower(guide.get("keyword").getAsString()))) {
                for (JsonElement word : guide.getAsJsonArray("words")) {
                    JsonObject guideWord = new JsonObject();
                    guideWord.addProperty("id", String.valueOf(guideWords.size() + 1));
                    guideWord.addProperty("word", word.getAsString());
                    guideWords.add(guideWord);
                }
            }
        }
        if (guideWords.size() > 0) {
            answer.add("guide_search_words", guideWords);
        }
        for (JsonElement element : headers.getAsJsonArray("prevent_suicide")) {
            JsonObject help = element.getAsJsonObject();
            for (JsonElement word : help.getAsJsonArray("keywords")) {
                if (!keyword.isEmpty() && keyword.contains(LocalBackend.lower(word.getAsString())) && !answer.has("search_prevent_suicide")) {
                    JsonObject cell = new JsonObject();
                    cell.add("phone", help.get("phone"));
                    cell.add("url", help.get("url"));
                    answer.add("search_prevent_suicide", cell);
                }
            }
        }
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
