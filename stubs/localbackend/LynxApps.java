package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: the mini apps' meta server. The meta of the app appid
 * (its name, version, package MD5 and package paths on this backend); error 1 for an unknown app.
 */
final class LynxApps {
    private LynxApps() {
    }

    static JsonObject meta(JsonElement data, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String appId = query.get("appid");
        for (JsonElement app : LocalBackend.array(data)) {
            if (app.getAsJsonObject().get("appid").getAsString().equals(appId)) {
                answer.addProperty("error", 0);
                answer.add("data", app);
                return answer;
            }
        }
        answer.addProperty("error", 1);
        answer.addProperty("message", "no app " + appId);
        return answer;
    }
}
