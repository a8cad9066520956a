package localbackend;

import com.google.gson.JsonElement;

/** Reads a room's saved stamp states from the local backend. */
public final class StampsAccess {
    private StampsAccess() {
    }

    /** The stamp's status in the room, or -1 when the room doesn't have it. */
    public static int status(String roomId, String stampId) {
        for (JsonElement stamp : Stamps.roomStamps(roomId)) {
            if (stamp.getAsJsonObject().get("id").getAsString().equals(stampId)) {
                return stamp.getAsJsonObject().get("status").getAsInt();
            }
        }
        return -1;
    }
}
