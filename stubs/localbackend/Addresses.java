package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: the mini app's shipping addresses. They start from
 * addresses.json and live in memory; an update with status 1 saves one (id 0 adds it), status 2
 * deletes it. Each address carries the province, city and district named by its district code in
 * cities.json.
 */
final class Addresses {
    private static JsonArray book;
    private static long nextId = 1;

    private Addresses() {
    }

    private static synchronized JsonArray book() {
        if (book == null) {
            book = LocalBackend.array(LocalBackend.data("addresses.json"));
            for (JsonElement address : book) {
                nextId = Math.max(nextId, address.getAsJsonObject().get("id").getAsLong() + 1);
                place(address.getAsJsonObject());
            }
        }
        return book;
    }

    /** Fills in the names and codes of the address's district, city and province. */
    private static void place(JsonObject address) {
        int code = address.get("district_code").getAsInt();
        for (JsonElement p : LocalBackend.array(LocalBackend.data("cities.json").getAsJsonObject().get("addresses"))) {
            for (JsonElement c : LocalBackend.array(p.getAsJsonObject().get("children"))) {
                for (JsonElement d : LocalBackend.array(c.getAsJsonObject().get("children"))) {
                    if (d.getAsJsonObject().get("code").getAsInt() == code) {
                        address.add("province", p.getAsJsonObject().get("name"));
                        address.add("province_code", p.getAsJsonObject().get("code"));
                        address.add("city", c.getAsJsonObject().get("name"));
                        address.add("city_code", c.getAsJsonObject().get("code"));
                        address.add("district", d.getAsJsonObject().get("name"));
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no district " + code);
    }

    static synchronized JsonObject list(Map<String, String> query) {
        JsonObject answer = Paging.page(book(), query, "address_info", 20);
        return answer;
    }

    static JsonObject cities(Map<String, String> query) {
        JsonObject answer = LocalBackend.data("cities.json").getAsJsonObject();
        answer.addProperty("status_code", 0);
        return answer;
    }

    static synchronized JsonObject update(Map<String, String> query) {
        long id = Long.parseLong(query.getOrDefault("id", "0"));
        int status = LocalBackend.intParam(query, "status", 1);
        JsonArray addresses = book();
        int index = -1;
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                index = i;
            }
        }
        JsonObject answer = new JsonObject();
        if ((status == 2 || id != 0) && index < 0) {
            answer.addProperty("status_code", 1);
            answer.addProperty("status_msg", "no address " + id);
            return answer;
        }
        JsonObject address = null;
        if (status == 1) {
            address = new JsonObject();
            address.addProperty("id", id == 0 ? nextId++ : id);
            address.addProperty("name", query.get("name"));
            address.addProperty("telephone", query.get("telephone"));
            address.addProperty("district_code", LocalBackend.intParam(query, "code", 0));
            address.addProperty("detail", query.get("detail"));
            place(address);
        }
        if (index >= 0) {
            addresses.remove(index);
        }
        if (address != null) {
            addresses.add(address);
        }
        answer.addProperty("status_code", 0);
        return answer;
    }
}
