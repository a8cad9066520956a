package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: mini apps whose name or summary holds the keyword, paged by
 * cursor and count under micro_app_list; the user's collected mini apps and the hot (recommended)
 * others under micro_app_info.
 */
final class MiniApps {
    private MiniApps() {
    }

    static JsonObject search(JsonElement data, Map<String, String> query) {
        String keyword = LocalBackend.lower(query.get("keyword"));
        JsonArray found = new JsonArray();
        for (JsonElement app : LocalBackend.array(data)) {
            JsonObject o = app.getAsJsonObject();
            if (LocalBackend.lower(o.get("name").getAsString()).contains(keyword)
                    || LocalBackend.lower(o.get("summary").getAsString()).contains(keyword)) {
                found.add(app);
            }
        }
        return Paging.page(found, query, "micro_app_list", 20);
    }

    /** The collected mini apps (collected: true), or with collected false the others (the hot list). */
    static JsonObject byCollected(JsonElement data, Map<String, String> query, boolean collected) {
        JsonArray found = new JsonArray();
        for (JsonElement app : LocalBackend.array(data)) {
            if (app.getAsJsonObject().get("collected").getAsBoolean() == collected) {
                found.add(app);
            }
        }
        return Paging.page(found, query, "micro_app_info", 20);
    }
}
