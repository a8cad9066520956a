package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The life-story feed: the users' stories of the asked tab, the inserted user's first, a page at a time. */
final class Stories {
    private Stories() {
    }

    static JsonObject lifeFeed(JsonElement data, Map<String, String> query) {
        int tabType = LocalBackend.intParam(query, "tab_type", 0);
        String insert = query.get("insert_user_id");
        JsonArray stories = new JsonArray();
        for (JsonElement e : LocalBackend.array(data)) {
            JsonObject story = e.getAsJsonObject();
            if (story.get("tab_type").getAsInt() != tabType) {
                continue;
            }
            String uid = story.getAsJsonObject("user").get("uid").getAsString();
            if (uid.equals(insert)) {
                JsonArray first = new JsonArray();
                first.add(story);
                first.addAll(stories);
                stories = first;
            } else {
                stories.add(story);
            }
        }
        return Paging.page(stories, query, "user_story_list", 10);
    }
}
