package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the local backend stand-in: the Gecko offline packages' server. The packages of the access
 * key (access_key) are the folders of download/gecko/ACCESS_KEY/ in the data set, one per channel; it
 * answers the asked channels (channels, comma-separated; none: all) that it has, each with its files,
 * which the client then fetches from /download/gecko/ACCESS_KEY/CHANNEL/FILE.
 */
final class GeckoPackages {
    private GeckoPackages() {
    }

    static JsonObject answer(Path root, Map<String, String> query) {
        Path dir = root.resolve(query.getOrDefault("access_key", "")).normalize();
        List<String> asked = Arrays.stream(query.getOrDefault("channels", "").split(","))
                .filter(channel -> !channel.isEmpty()).collect(Collectors.toList());
        JsonArray packages = new JsonArray();
        if (root.equals(dir.getParent()) && Files.isDirectory(dir)) {
            try (Stream<Path> channels = Files.list(dir)) {
                for (Path channel : channels.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                    if (asked.isEmpty() || asked.contains(channel.getFileName().toString())) {
                        packages.add(channelPackage(channel));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("packages", packages);
        return answer;
    }

    private static JsonObject channelPackage(Path channel) throws IOException {
        JsonObject found = new JsonObject();
        found.addProperty("channel", channel.getFileName().toString());
        JsonArray files = new JsonArray();
        try (Stream<Path> walk = Files.walk(channel)) {
            walk.filter(Files::isRegularFile).sorted()
                    .forEach(file -> files.add(channel.relativize(file).toString().replace('\\', '/')));
        }
        found.add("files", files);
        return found;
    }
}
