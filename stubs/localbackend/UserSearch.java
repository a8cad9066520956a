package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * /aweme/v1/discover/search/: the user tab's users, those of users.json whose nickname holds the
 * keyword, a page of them (cursor, count) as {user_list}; a user may carry its Lynx card
 * (dynamic_patch).
 */
final class UserSearch {
    private UserSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        JsonArray found = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject user = element.getAsJsonObject();
            String nickname = user.getAsJsonObject("user_info").get("nickname").getAsString();
            if (!wanted.isEmpty() && LocalBackend.lower(nickname).contains(wanted)) {
                found.add(user);
            }
        }
        return Paging.page(found, query, "user_list", 20);
    }
}
