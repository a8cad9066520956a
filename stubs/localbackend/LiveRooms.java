package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The live server's room calls, answered from the rooms of the follow feed's data: which users are
 * live and in which room, and the pre-enter and audience ping of a room (status 30003 when the room
 * is not live).
 */
final class LiveRooms {
    static final int ROOM_ENDED = 30003;

    private LiveRooms() {
    }

    static JsonObject liveState(JsonElement feed, Map<String, String> query) {
        Set<String> users = new HashSet<>(Arrays.asList(query.getOrDefault("user_ids", "").split(",")));
        JsonObject rooms = new JsonObject();
        for (JsonElement e : LocalBackend.array(feed)) {
            JsonObject room = e.getAsJsonObject().getAsJsonObject("room");
            if (room != null && users.contains(room.getAsJsonObject("owner").get("uid").getAsString())) {
                rooms.addProperty(room.getAsJsonObject("owner").get("uid").getAsString(), room.get("id").getAsLong());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("user_room_ids", rooms);
        return answer;
    }

    /** A pre-enter or audience ping: 0 for a live room, else ROOM_ENDED. */
    static JsonObject roomCall(JsonElement feed, Map<String, String> query) {
        String roomId = query.getOrDefault("room_id", "");
        int status = ROOM_ENDED;
        for (JsonElement e : LocalBackend.array(feed)) {
            JsonObject room = e.getAsJsonObject().getAsJsonObject("room");
            if (room != null && room.get("id").getAsString().equals(roomId)) {
                status = 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", status);
        answer.add("data", new JsonObject());
        return answer;
    }
}
