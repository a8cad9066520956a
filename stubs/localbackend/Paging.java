package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the local backend stand-in: answers a cursor-paged list (cursor is the offset of the
 * first item, count the page size) from one array of a data file.
 */
final class Paging {
    private Paging() {
    }

    /** The page at the request's cursor/count, under listKey, with the next cursor and has_more. */
    static JsonObject page(JsonElement items, Map<String, String> query, String listKey, int defaultCount) {
        JsonArray all = LocalBackend.array(items);
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", defaultCount);
        JsonArray page = new JsonArray();
        for (int i = Math.max(cursor, 0); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        int next = Math.max(cursor, 0) + page.size();
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add(listKey, page);
        answer.addProperty("cursor", next);
        answer.addProperty("has_more", next < all.size());
        return answer;
    }
}
