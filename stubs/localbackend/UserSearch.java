package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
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
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject user = element.getAsJsonObject();
            String nickname = user.getAsJsonObject("user_info").get("nickname").getAsString();
            if (!wanted.isEmpty() && LocalBackend.lower(nickname).contains(wanted)) {
                found.add(user);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = cursor; i < found.size() && page.size() < count; i++) {
            page.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("user_list", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < found.size());
        return answer;
    }
}
