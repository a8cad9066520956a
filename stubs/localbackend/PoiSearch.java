package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /aweme/v1/poi/search/: the places of pois.json whose name holds the keyword and, with a radius
 * (metres) above 0, that lie within it of (latitude, longitude); a page of them (cursor, count),
 * each as {poi_info}.
 */
final class PoiSearch {
    private static final double EARTH_RADIUS_M = 6371000;

    private PoiSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 10);
        int radius = LocalBackend.intParam(query, "radius", 0);
        double latitude = Double.parseDouble(query.getOrDefault("latitude", "0"));
        double longitude = Double.parseDouble(query.getOrDefault("longitude", "0"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : LocalBackend.array(data)) {
            JsonObject poi = element.getAsJsonObject();
            boolean named = LocalBackend.lower(poi.get("poi_name").getAsString()).contains(wanted);
            if (named && (radius <= 0 || distance(latitude, longitude,
                    poi.get("latitude").getAsDouble(), poi.get("longitude").getAsDouble()) <= radius)) {
                found.add(poi);
            }
        }
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "poi-" + Integer.toHexString(wanted.hashCode()));
        JsonObject answer = LocalBackend.page(found, cursor, count, "poi_list", "poi_info");
        answer.add("log_pb", logPb);
        return answer;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
