package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The booked-order API: the state of each asked order (order_ids, comma-separated) from the data
 * set (orders.json); an available order's download is on this server.
 */
final class Orders {
    private Orders() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        List<String> ids = Arrays.asList(query.getOrDefault("order_ids", "").split(","));
        String host = System.getProperty(LocalBackend.HOST_PROPERTY, "http://localhost:8471");
        JsonArray found = new JsonArray();
        for (JsonElement e : LocalBackend.array(data)) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            if (ids.contains(order.get("order_id").getAsString())) {
                if (order.has("download_path")) {
                    order.addProperty("download_url", host + order.remove("download_path").getAsString());
                }
                found.add(order);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", found);
        return answer;
    }
}
