package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The recommended ads of similar_ads.json: the ads of the group that the request's recommend_extra names. */
final class SimilarAds {
    private SimilarAds() {
    }

    /** /api/ad/v1/adrecommend/ and /api/ad/v1/attach/material/: the group's ads, with a log_pb per request. */
    static JsonObject answer(JsonElement data, Map<String, String> query, String kind) {
        String group = query.get("recommend_extra");
        JsonArray ads = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("group").getAsString().equals(group)) {
                ads.add(ad.getAsJsonObject("aweme"));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status_code", 0);
        JsonObject listData = new JsonObject();
        listData.add("aweme_list", ads);
        body.add("data", listData);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", kind + "-" + group + "-" + query.getOrDefault("refer", ""));
        body.add("log_pb", logPb);
        return body;
    }
}
