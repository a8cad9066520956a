package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * /aweme/v1/challenge/live/: the challenge ch_id (or the one named hashtag_name) of challenges.json
 * as {ch_info}, the film or series it is about from challenge_media.json as {related_media_source}, and a page
 * (cursor, count) of its live rooms from challenge_lives.json as {aweme_list}, each an aweme whose
 * room is live; an unknown challenge answers status 2053 and no rooms. The first page also carries
 * the challenge's Lynx cards from challenge_mix_feeds.json as {mix_feed_list}.
 */
final class ChallengeLives {
    private ChallengeLives() {
    }

    static JsonObject answer(JsonElement challenges, JsonElement lives, JsonElement media, JsonElement mixFeeds, Map<String, String> query) {
        String cid = query.getOrDefault("ch_id", "");
        String name = query.get("hashtag_name");
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        JsonObject answer = new JsonObject();
        JsonArray page = new JsonArray();
        JsonObject info = null;
        for (JsonElement element : LocalBackend.array(challenges)) {
            if (cid.equals(element.getAsJsonObject().get("cid").getAsString())
                    || element.getAsJsonObject().get("cha_name").getAsString().equalsIgnoreCase(name)) {
                info = element.getAsJsonObject();
            }
        }
        cid = info == null ? cid : info.get("cid").getAsString();
        int total = 0;
        if (info != null) {
            for (JsonElement element : LocalBackend.array(lives)) {
                JsonObject aweme = element.getAsJsonObject();
                if (cid.equals(aweme.get("challenge_id").getAsString())) {
                    if (total >= cursor && page.size() < count) {
                        page.add(aweme);
                    }
                    total++;
                }
            }
        }
        answer.addProperty("status_code", info == null ? 2053 : 0);
        answer.add("ch_info", info);
        for (JsonElement element : LocalBackend.array(media)) {
            if (info != null && cid.equals(element.getAsJsonObject().get("cid").getAsString())) {
                answer.add("related_media_source", element.getAsJsonObject().get("media"));
            }
        }
        JsonArray cards = new JsonArray();
        for (JsonElement element : LocalBackend.array(mixFeeds)) {
            if (info != null && cursor == 0 && cid.equals(element.getAsJsonObject().get("cid").getAsString())) {
                cards.add(element);
            }
        }
        answer.add("mix_feed_list", cards);
        answer.add("aweme_list", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < total);
        return answer;
    }
}
