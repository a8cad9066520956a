package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live stamp API: search and selection of stamps from the data set (stamps.json), a title's
 * sensitivity check, and each room's saved stamps and their states, kept while the server runs.
 */
final class Stamps {
    /** Room id to its stamps (id, type, status). */
    private static final Map<String, JsonArray> ROOMS = new ConcurrentHashMap<>();

    private Stamps() {
    }

    private static List<JsonObject> cells(JsonElement data, long type) {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonElement e : LocalBackend.array(data.getAsJsonObject().get("cells"))) {
            JsonObject cell = e.getAsJsonObject();
            if (cell.get("type").getAsLong() == type) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("data", data);
        return answer;
    }

    static JsonObject search(JsonElement data, Map<String, String> query) {
        String keyword = LocalBackend.lower(query.get("keyword"));
        JsonArray found = new JsonArray();
        for (JsonObject cell : cells(data, Long.parseLong(query.getOrDefault("type", "0")))) {
            if (LocalBackend.lower(cell.get("title").getAsString()).contains(keyword)) {
                found.add(cell);
            }
        }
        JsonObject result = new JsonObject();
        result.add("cells", found);
        return ok(result);
    }

    static JsonObject select(JsonElement data, Map<String, String> query) {
        String tab = query.getOrDefault("tab_id", "");
        int page = LocalBackend.intParam(query, "page", 0);
        int size = LocalBackend.intParam(query, "page_size", 10);
        List<JsonObject> inTab = new ArrayList<>();
        for (JsonObject cell : cells(data, Long.parseLong(query.getOrDefault("type", "0")))) {
            if (tab.isEmpty() || tab.equals("0") || tab.equals(cell.get("tab").getAsString())) {
                inTab.add(cell);
            }
        }
        JsonArray pageCells = new JsonArray();
        for (int i = page * size; i < Math.min(inTab.size(), (page + 1) * size); i++) {
            pageCells.add(inTab.get(i));
        }
        JsonObject module = new JsonObject();
        module.addProperty("name", tab);
        module.add("cells", pageCells);
        module.addProperty("has_more", (page + 1) * size < inTab.size());
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject result = new JsonObject();
        result.add("modules", modules);
        result.addProperty("enable_load_more", (page + 1) * size < inTab.size());
        return ok(result);
    }

    static JsonObject check(JsonElement data, Map<String, String> query) {
        String title = LocalBackend.lower(query.get("title"));
        boolean hit = false;
        for (JsonElement word : LocalBackend.array(data.getAsJsonObject().get("sensitive_words"))) {
            hit |= title.contains(word.getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("hit", hit);
        return ok(result);
    }

    static JsonObject save(Map<String, String> query) {
        JsonArray stamps = JsonParser.parseString(query.getOrDefault("stamps", "[]")).getAsJsonArray();
        for (JsonElement stamp : stamps) {
            stamp.getAsJsonObject().addProperty("status", 1);
        }
        ROOMS.put(room(query), stamps);
        return ok(new JsonObject());
    }

    static JsonObject delete(Map<String, String> query) {
        JsonArray gone = JsonParser.parseString(query.getOrDefault("stamps", "[]")).getAsJsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement stamp : ROOMS.getOrDefault(room(query), new JsonArray())) {
            boolean removed = false;
            for (JsonElement g : gone) {
                removed |= g.getAsJsonObject().get("id").equals(stamp.getAsJsonObject().get("id"));
            }
            if (!removed) {
                kept.add(stamp);
            }
        }
        ROOMS.put(room(query), kept);
        return ok(new JsonObject());
    }

    static JsonObject updateStatus(Map<String, String> query) {
        for (JsonElement stamp : ROOMS.getOrDefault(room(query), new JsonArray())) {
            if (stamp.getAsJsonObject().get("id").getAsString().equals(query.get("stamp_id"))) {
                stamp.getAsJsonObject().addProperty("status", Integer.parseInt(query.get("status")));
                return ok(new JsonObject());
            }
        }
        throw new IllegalArgumentException("no stamp " + query.get("stamp_id") + " in room " + room(query));
    }

    /** A room's saved stamps with their states (read back by tests and the stamp list). */
    static JsonArray roomStamps(String roomId) {
        return ROOMS.getOrDefault(roomId, new JsonArray());
    }

    private static String room(Map<String, String> query) {
        String room = query.get("room_id");
        if (room == null || room.isEmpty()) {
            throw new IllegalArgumentException("no room_id");
        }
        return room;
    }
}
