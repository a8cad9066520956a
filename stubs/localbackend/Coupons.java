package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The coupons of coupons.json: one code's detail, and a page of them by status. */
final class Coupons {
    private Coupons() {
    }

    /** /aweme/v2/coupon/detail/: the coupon with coupon_id and code_id, else status 2 (no such coupon). */
    static JsonObject detail(JsonElement data, Map<String, String> query) {
        int couponId = LocalBackend.intParam(query, "coupon_id", -1);
        String codeId = query.get("code_id");
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("coupon_id").getAsInt() == couponId && coupon.get("code_id").getAsString().equals(codeId)) {
                JsonObject answer = coupon.deepCopy();
                answer.addProperty("status_code", 0);
                return answer;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "no such coupon");
        return answer;
    }

    /** /webcast/wallet_api/get_coupon_list/: page (from 1) of size coupons with the given status. */
    static JsonObject list(JsonElement data, Map<String, String> query) {
        int page = Math.max(1, LocalBackend.intParam(query, "page", 1));
        int size = LocalBackend.intParam(query, "size", 10);
        int status = LocalBackend.intParam(query, "status", -1);
        JsonArray matching = new JsonArray();
        for (JsonElement element : LocalBackend.array(data)) {
            if (status < 0 || element.getAsJsonObject().get("status").getAsInt() == status) {
                matching.add(element);
            }
        }
        JsonArray coupons = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < matching.size() && i < from + size; i++) {
            coupons.add(matching.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("coupons", coupons);
        body.addProperty("has_more", from + size < matching.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("data", body);
        return answer;
    }
}
