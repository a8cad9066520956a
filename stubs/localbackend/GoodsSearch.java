package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /aweme/v2/shop/search/aggregate/shopping/ (a form POST): the goods tab. request_type 1 pages the
 * cells of goods.json whose keywords hold the query (products, product videos as result_type 3
 * and seeding cards as 4); request_type 2 pages the "guess you like" cells (result_type 2) for any query. cursor,
 * count; result_type answers the request type.
 */
final class GoodsSearch {
    private GoodsSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("query", "").trim());
        int requestType = LocalBackend.intParam(query, "request_type", 1);
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject cell = element.getAsJsonObject();
            int type = cell.get("result_type").getAsInt();
            boolean guess = type == 2;
            if (requestType == 2 ? guess : !guess && !wanted.isEmpty()
                    && LocalBackend.lower(cell.get("keywords").getAsString()).contains(wanted)) {
                found.add(cell);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = cursor; i < found.size() && items.size() < count; i++) {
            items.add(found.get(i));
        }
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "goods-" + Integer.toHexString(wanted.hashCode()));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("items", items);
        answer.addProperty("cursor", cursor + items.size());
        answer.addProperty("has_more", cursor + items.size() < found.size());
        answer.addProperty("result_type", requestType);
        answer.add("log_pb", logPb);
        return answer;
    }
}
