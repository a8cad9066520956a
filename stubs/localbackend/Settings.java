package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The settings server's answers: a caller's settings (by caller_name) and the patch config server's. */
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

    /** The patch config server offers this machine no patch. */
    static JsonObject noPatch() {
        JsonObject data = new JsonObject();
        data.add("patch", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }
}
