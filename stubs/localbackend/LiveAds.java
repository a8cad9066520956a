package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The live ad commerce API: an app's live ad config (its live items for the tag; an app id that
 * has no items is refused) and the component made for an ad, from the data set (live_ads.json).
 */
final class LiveAds {
    private LiveAds() {
    }

    static JsonObject config(JsonElement data, Map<String, String> query) {
        JsonArray items = new JsonArray();
        boolean knownApp = false;
        for (JsonElement item : LocalBackend.array(data.getAsJsonObject().get("live_items"))) {
            JsonObject each = item.getAsJsonObject();
            if (each.get("app_id").getAsString().equals(query.get("app_id"))) {
                knownApp = true;
                if (each.get("tag").getAsString().equals(query.get("tag"))) {
                    items.add(each);
                }
            }
        }
        if (!knownApp) {
            throw new IllegalArgumentException("unknown app_id " + query.get("app_id"));
        }
        JsonObject config = new JsonObject();
        config.addProperty("config_type", 8);
        config.add("live_items", items);
        JsonArray configs = new JsonArray();
        if (items.size() > 0) {
            configs.add(config);
        }
        JsonObject result = new JsonObject();
        result.add("config", configs);
        return result;
    }

    static JsonObject component(JsonElement data, Map<String, String> query) {
        JsonObject result = new JsonObject();
        for (JsonElement item : LocalBackend.array(data.getAsJsonObject().get("components"))) {
            JsonObject each = item.getAsJsonObject();
            if (each.get("app_id").getAsString().equals(query.get("app_id"))
                    && each.get("ad_id").getAsString().equals(query.get("ad_id"))) {
                result.add("item_id", each.get("item_id"));
            }
        }
        return result;
    }
}
