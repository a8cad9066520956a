package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /aweme/v1/music/search/: the music of music.json whose title or author holds every word of the
 * keyword, a page of them (cursor, count). With is_correct=1 a word that no music has is replaced
 * by the nearest word that one has (at most 2 edits): when the keyword finds nothing, the page is
 * for the corrected keyword (level 2); else it stays the keyword's, and the correction is offered (level 1).
 */
final class MusicSearch {
    private MusicSearch() {
    }

    static JsonObject answer(JsonElement data, Map<String, String> query) {
        String keyword = query.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("keyword is required");
        }
        String wanted = LocalBackend.lower(keyword.trim());
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        JsonArray music = LocalBackend.array(data);

        List<JsonObject> found = find(music, wanted);
        JsonObject correctInfo = null;
        if (LocalBackend.intParam(query, "is_correct", 1) == 1) {
            String corrected = correct(music, wanted);
            if (!corrected.equals(wanted)) {
                correctInfo = new JsonObject();
                correctInfo.addProperty("corrected_keyword", corrected);
                correctInfo.addProperty("corrected_level", found.isEmpty() ? 2 : 1);
                if (found.isEmpty()) {
                    found = find(music, corrected);
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = cursor; i < found.size() && page.size() < count; i++) {
            page.add(found.get(i));
        }
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "music-" + Integer.toHexString(wanted.hashCode()));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("music_list", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < found.size() ? 1 : 0);
        answer.add("log_pb", logPb);
        if (correctInfo != null) {
            answer.add("correct_info", correctInfo);
        }
        return answer;
    }

    /**
     * /aweme/v1/search/music/ (the music tab): the same matches, each as {music_info}; an empty
     * keyword gives all the music. has_more is a boolean here.
     */
    static JsonObject tab(JsonElement data, Map<String, String> query) {
        String wanted = LocalBackend.lower(query.getOrDefault("keyword", "").trim());
        int cursor = LocalBackend.intParam(query, "cursor", 0);
        int count = LocalBackend.intParam(query, "count", 20);
        JsonArray music = LocalBackend.array(data);
        List<JsonObject> found = new ArrayList<>();
        if (wanted.isEmpty()) {
            for (JsonElement element : music) {
                found.add(element.getAsJsonObject());
            }
        } else {
            found = find(music, wanted);
        }
        return LocalBackend.page(found, cursor, count, "music", "music_info");
    }

    private static String text(JsonObject music) {
        return LocalBackend.lower(music.get("title").getAsString() + " " + music.get("author").getAsString());
    }

    private static List<JsonObject> find(JsonArray music, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : music) {
            String text = text(element.getAsJsonObject());
            boolean all = true;
            for (String word : keyword.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static String correct(JsonArray music, String keyword) {
        Set<String> vocabulary = new LinkedHashSet<>();
        for (JsonElement element : music) {
            for (String word : text(element.getAsJsonObject()).split("\\s+")) {
                vocabulary.add(word);
            }
        }
        StringBuilder out = new StringBuilder();
        for (String word : keyword.split("\\s+")) {
            String best = word;
            if (!vocabulary.contains(word)) {
                int bestDistance = 3;
                for (String known : vocabulary) {
                    int distance = distance(word, known);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = known;
                    }
                }
            }
            out.append(out.length() == 0 ? "" : " ").append(best);
        }
        return out.toString();
    }

    static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
