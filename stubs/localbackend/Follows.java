package localbackend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows and unfollows (/aweme/v1/commit/follow/user/: sec_user_id, type 1 follows, 0 unfollows),
 * kept in memory by sec uid; the answer is the user's new follow status.
 */
final class Follows {
    private static final Map<String, Integer> FOLLOWED = new ConcurrentHashMap<>();

    private Follows() {
    }

    static JsonObject follow(Map<String, String> query) {
        String secUid = query.get("sec_user_id");
        JsonObject answer = new JsonObject();
        if (secUid == null || secUid.isEmpty()) {
            answer.addProperty("status_code", 2);
            answer.addProperty("status_msg", "no user");
            return answer;
        }
        int status = "1".equals(query.get("type")) ? 1 : 0;
        FOLLOWED.put(secUid, status);
        answer.addProperty("status_code", 0);
        answer.addProperty("follow_status", status);
        return answer;
    }
}
