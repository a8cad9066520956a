package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The settings server's answers: a caller's settings (by caller_name) and the patch config server's patches. */
final class Settings {
    private Settings() {
    }

    /**
     * {"message":"success","data":{"settings":{...},"vid_info":{},"ctx_infos":"device_id=..."}} for a
     * caller of the data set; {"message":"error"} for any other.
     */
    static JsonObject answer(JsonElement data, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonElement settings = data.getAsJsonObject().get(String.valueOf(query.get("caller_name")));
        if (settings == null) {
            answer.addProperty("message", "error");
            return answer;
        }
        JsonObject body = new JsonObject();
        body.add("settings", settings);
        body.add("vid_info", new JsonObject());
        body.addProperty("ctx_infos", "device_id=" + query.getOrDefault("device_id", ""));
        answer.addProperty("message", "success");
        answer.add("data", body);
        return answer;
    }

    /**
     * The patch config server's list: the patches of the asked update_version_code in patches.json,
     * each with its URL (on this backend when the data gives a path) and md5; none for another version.
     */
    static JsonObject patches(JsonElement data, Map<String, String> query, String host) {
        JsonArray patches = new JsonArray();
        JsonElement listed = data.getAsJsonObject().get(String.valueOf(query.get("update_version_code")));
        if (listed != null) {
            for (JsonElement element : listed.getAsJsonArray()) {
                JsonObject patch = element.getAsJsonObject().deepCopy();
                String url = patch.get("url").getAsString();
                patch.addProperty("url", url.startsWith("/") ? host + url : url);
                patches.add(patch);
            }
        }
        JsonObject body = new JsonObject();
        body.add("patch", patches);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", body);
        return answer;
    }
}
