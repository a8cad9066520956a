package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: the user's collections of one content type (type 0 videos,
 * 1 mixes, 3 goods, 4 challenges, 5 music, 6 stickers, 7 long videos, 8 mini apps), under that
 * type's list key; an unknown type answers no list.
 */
final class UserCollections {
    private static final String[] KEYS = {"feedList", "mixList", null, "goodsList", "challengeList", "musicList",
            "stickerList", "videoList", "microList"};

    private UserCollections() {
    }

    static JsonObject combine(JsonElement collections, JsonElement longVideos, Map<String, String> query) {
        int type = LocalBackend.intParam(query, "type", -1);
        JsonObject answer = new JsonObject();
        if (type < 0 || type >= KEYS.length || KEYS[type] == null) {
            return answer;
        }
        answer.add(KEYS[type], type == 7 ? longVideos : collections.getAsJsonObject().get(KEYS[type]));
        return answer;
    }
}
