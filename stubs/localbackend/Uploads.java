package localbackend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * /aweme/v1/upload/image/: a POST of one picture's bytes (query name: its file name). The file is
 * kept while the backend runs, under the URI made of its content's SHA-1 and its name, which the
 * answer gives ({status_code 0, uri}); an empty body is refused (status_code 2).
 */
final class Uploads {
    static final String PATH = "/aweme/v1/upload/image/";
    private static final Map<String, byte[]> KEPT = new ConcurrentHashMap<>();

    private Uploads() {
    }

    static JsonObject keep(Map<String, String> query, byte[] body) {
        JsonObject answer = new JsonObject();
        if (body.length == 0) {
            answer.addProperty("status_code", 2);
            answer.addProperty("status_msg", "empty file");
            return answer;
        }
        String uri = "upload/" + sha1(body) + "/" + query.getOrDefault("name", "image");
        KEPT.put(uri, body);
        answer.addProperty("status_code", 0);
        answer.addProperty("uri", uri);
        return answer;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
