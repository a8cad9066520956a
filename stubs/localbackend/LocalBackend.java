package localbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (its API hosts can't be had): a small local HTTP server that
 * answers the paths that the app calls from the data set in stubs/localbackend/data, filtered by
 * each request's own parameters. It listens on the port of the app's API host setting
 * (the system property aweme.api_host, default http://localhost:8471).
 * Run alone: java -cp target/classes:... localbackend.LocalBackend
 */
public final class LocalBackend {
    public static final String HOST_PROPERTY = "aweme.api_host";
    private static final String DEFAULT_HOST = "http://localhost:8471";
    private static final Gson GSON = new Gson();
    /** The paths served, each answered from its data file and the request's parameters. */
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    static {
        ROUTES.put("/aweme/v1/search/sug/", query -> Suggestions.answer(data("sug.json"), query));
        ROUTES.put("/aweme/v1/hot/search/list/", query -> HotWords.answer(data("hot_search.json"), query));
        ROUTES.put("/aweme/v1/hotspot/sentence/list/", query -> HotWords.sentences(data("hot_search.json"), query));
        ROUTES.put("/aweme/v1/suggest/guide/", query -> HotWords.guessWords(data("guess_words.json"), query));
        ROUTES.put("/aweme/v1/music/search/", query -> MusicSearch.answer(data("music.json"), query));
        ROUTES.put("/webcast/stamp/search/", query -> Stamps.search(data("stamps.json"), query));
        ROUTES.put("/webcast/stamp/selection/", query -> Stamps.select(data("stamps.json"), query));
        ROUTES.put("/webcast/stamp/check/", query -> Stamps.check(data("stamps.json"), query));
        ROUTES.put("/webcast/stamp/save/", Stamps::save);
        ROUTES.put("/webcast/stamp/delete/", Stamps::delete);
        ROUTES.put("/webcast/stamp/status/update/", Stamps::updateStatus);
        ROUTES.put("/aweme/v1/live/ad/config/", query -> LiveAds.config(data("live_ads.json"), query));
        ROUTES.put("/aweme/v1/live/ad/component/", query -> LiveAds.component(data("live_ads.json"), query));
        ROUTES.put("/booking/detail", query -> Orders.answer(data("orders.json"), query));
        ROUTES.put("/aweme/v1/lvideo/collection/list/", query -> Paging.page(data("lvideo_collection.json"), query, "collection_list", 10));
        ROUTES.put("/aweme/v1/im/share/contact/list/", query -> Paging.page(data("share_contacts.json"), query, "contacts", 20));
        ROUTES.put("/aweme/v1/anchor/modules/", query -> Anchors.modules(data("anchors.json"), query));
        ROUTES.put("/aweme/v1/anchor/recently/clear/", Anchors::clearRecentlyAdded);
        ROUTES.put("/aweme/v1/anchor/recommend/", query -> Anchors.recommend(data("anchor_recommend.json"), query));
        ROUTES.put("/aweme/v1/microapp/search/", query -> MiniApps.search(data("microapps.json"), query));
        ROUTES.put("/aweme/v1/microapp/collection/list/", query -> MiniApps.byCollected(data("microapps.json"), query, true));
        ROUTES.put("/aweme/v1/microapp/hot/recommend/", query -> MiniApps.byCollected(data("microapps.json"), query, false));
        ROUTES.put("/aweme/v1/microapp/collect/", MiniApps::collect);
        ROUTES.put("/api/apps/v3/meta", query -> LynxApps.meta(data("lynx_apps.json"), query));
        ROUTES.put("/gecko/server/packages/", query -> GeckoPackages.answer(
                Paths.get(System.getProperty("aweme.backend_data", "stubs/localbackend/data"), "download", "gecko").toAbsolutePath().normalize(), query));
        ROUTES.put("/v1/microapp/address/list/", Addresses::list);
        ROUTES.put("/v1/microapp/city/list/", Addresses::cities);
        ROUTES.put("/v1/microapp/address/update/", Addresses::update);
        ROUTES.put("/aweme/v1/general/search/single/", query -> MixedSearch.answer(data("mix_search.json"), data("mix_search_headers.json"), query));
        ROUTES.put("/aweme/v1/hot/search/video/list/", query -> TopicVideos.byHotWord(data("mix_search.json"), query));
        ROUTES.put("/aweme/v1/search/aladdin/aweme/", query -> TopicVideos.byAladdin(data("mix_search.json"), query));
        ROUTES.put("/aweme/v1/search/forecast/", query -> MixedSearch.forecast(data("mix_search.json"), query));
        ROUTES.put("/aweme/v1/search/effects/", query -> MixedSearch.effects(data("mix_search.json"), query));
        ROUTES.put("/aweme/v2/shop/search/aggregate/shopping/", query -> GoodsSearch.answer(data("goods.json"), query));
        ROUTES.put("/aweme/v1/live/search/", query -> LiveSearch.answer(data("live_search.json"), query));
        ROUTES.put("/aweme/v1/challenge/live/", query -> ChallengeLives.answer(data("challenges.json"), data("challenge_lives.json"), data("challenge_media.json"), data("challenge_mix_feeds.json"), query));
        ROUTES.put("/aweme/v1/challenge/search/", query -> ChallengeSearch.answer(data("challenges.json"), query));
        ROUTES.put("/aweme/v1/search/episode/", query -> EpisodeSearch.answer(data("episodes.json"), query));
        ROUTES.put("/aweme/v1/search/music/", query -> MusicSearch.tab(data("music.json"), query));
        ROUTES.put("/aweme/v1/poi/search/", query -> PoiSearch.answer(data("pois.json"), query));
        ROUTES.put("/aweme/v1/discover/search/", query -> UserSearch.answer(data("users.json"), query));
        ROUTES.put("/aweme/v1/search/item/", query -> MixedSearch.videos(data("mix_search.json"), query));
        ROUTES.put("/aweme/v2/coupon/detail/", query -> Coupons.detail(data("coupons.json"), query));
        ROUTES.put("/webcast/wallet_api/get_coupon_list/", query -> Coupons.list(data("coupons.json"), query));
        ROUTES.put("/aweme/v1/follow/feed/", query -> Paging.page(data("follow_feed.json"), query, "aweme_list", 10));
        ROUTES.put("/aweme/v1/life/feed/", query -> Stories.lifeFeed(data("life_feed.json"), query));
        ROUTES.put("/aweme/v1/aweme/post/", query -> Paging.page(byAuthor(data("follow_feed.json"), query.get("user_id")), query, "aweme_list", 20));
        ROUTES.put("/aweme/v1/special/topic/feed/", query -> {
            Map<String, String> paged = new HashMap<>(query);
            paged.put("cursor", query.get("offset"));
            return Paging.page(data("special_topic.json"), paged, "feed_list", 4);
        });
        ROUTES.put("/aweme/v1/user/contact/", query -> Paging.page(data("contacts.json").getAsJsonObject().get("users"), query, "users", 20));
        ROUTES.put("/aweme/v1/user/contact/invite/", query -> Paging.page(data("contacts.json").getAsJsonObject().get("invite"), query, "users", 20));
        ROUTES.put("/aweme/v1/mix/aweme/", query -> Paging.page(byMix(data("follow_feed.json"), query.get("mix_id")), query, "aweme_list", 20));
        ROUTES.put("/webcast/room/live_state/", query -> LiveRooms.liveState(data("follow_feed.json"), query));
        ROUTES.put("/webcast/room/enter/", query -> LiveRooms.roomCall(data("follow_feed.json"), query));
        ROUTES.put("/webcast/room/ping/audience/", query -> LiveRooms.roomCall(data("follow_feed.json"), query));
        ROUTES.put("/aweme/v1/network/check/", query -> {
            JsonObject ok = new JsonObject();
            ok.addProperty("status_code", 0);
            return ok;
        });
        ROUTES.put("/video_quality/evaluation/task/", query -> Evaluations.info(data("evaluation_tasks.json"), query));
        ROUTES.put("/video_quality/evaluation/task/start/", query -> Evaluations.start(data("evaluation_tasks.json"), query));
        ROUTES.put("/video_quality/evaluation/answer/", query -> Evaluations.answer(data("evaluation_tasks.json"), query));
        ROUTES.put("/api/ad/v1/adrecommend/", query -> SimilarAds.answer(data("similar_ads.json"), query, "similar"));
        ROUTES.put("/api/ad/v1/attach/material/", query -> SimilarAds.answer(data("similar_ads.json"), query, "material"));
        ROUTES.put("/aweme/v1/longer/video/related/", query -> LongVideos.related(data("longer_related.json"), query));
        ROUTES.put("/aweme/v1/commit/follow/user/", LongVideos::follow);
        ROUTES.put("/aweme/v1/poi/listcollection/", query -> Paging.page(data("poi_collection.json"), query, "items", 12));
        ROUTES.put("/aweme/v1/collection/combine/", query -> UserCollections.combine(data("collections.json"), data("lvideo_collection.json"), query));
        ROUTES.put("/service/settings/v3/", query -> Settings.answer(data("settings.json"), query));
        ROUTES.put("/api/plugin/config/v3/", query -> Settings.patches(data("patches.json"), query, System.getProperty(HOST_PROPERTY, DEFAULT_HOST)));
        ROUTES.put("/aweme/v1/upload/contacts/", query -> {
            JsonObject uploaded = new JsonObject();
            uploaded.addProperty("status_code", 0);
            return uploaded;
        });
        ROUTES.put("/aweme/v1/multi/aweme/detail/", Details::awemes);
        ROUTES.put("/aweme/v1/music/detail/", query -> Details.one(data("music.json"), null, "id", query, "music_id", "music_info"));
        ROUTES.put("/aweme/v1/music/category/list/", query -> {
            JsonObject answer = new JsonObject();
            answer.add("category_list", data("music_categories.json"));
            return answer;
        });
        ROUTES.put("/aweme/v1/medium/detail/", query -> Details.one(data("lvideo_collection.json"), "medium", "medium_id", query, "medium_id", "medium"));
        ROUTES.put("/aweme/v1/lvideo/album/detail/", query -> Details.one(data("lvideo_collection.json"), "compass", "album_id", query, "album_id", "album"));
    }

    /** The videos of the data whose author has the uid. */
    static JsonArray byAuthor(JsonElement awemes, String uid) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array(awemes)) {
            if (e.getAsJsonObject().getAsJsonObject("author").get("uid").getAsString().equals(uid)) {
                found.add(e);
            }
        }
        return found;
    }

    /** The videos of the mix (compilation) with this id. */
    static JsonArray byMix(JsonElement awemes, String mixId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array(awemes)) {
            JsonObject mix = e.getAsJsonObject().getAsJsonObject("mix_info");
            if (mix != null && mix.get("mix_id").getAsString().equals(mixId)) {
                found.add(e);
            }
        }
        return found;
    }

    interface Route {
        JsonObject answer(Map<String, String> query);
    }

    private LocalBackend() {
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("local backend at " + start());
        Thread.currentThread().join();
    }

    /** Starts the server unless it (or another copy of it) already serves the host; gives its URL. */
    public static synchronized String start() {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        if (server != null) {
            return host;
        }
        int port = URI.create(host).getPort();
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            created.createContext("/", LocalBackend::handle);
            created.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "local-backend");
                thread.setDaemon(true);
                return thread;
            }));
            created.start();
            server = created;
        } catch (BindException e) {
            // Another copy (another test class loader) is already serving this port.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return host;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        byte[] upload = path.equals(Uploads.PATH) ? exchange.getRequestBody().readAllBytes() : null;
        if (path.startsWith("/download/")) {
            sendFile(exchange, path.substring("/download/".length()));
            return;
        }
        JsonObject answer;
        int status = 200;
        try {
            Route route = upload != null ? q -> Uploads.keep(q, upload) : ROUTES.get(path);
            if (route != null) {
                answer = route.answer(query);
            } else {
                status = 404;
                answer = new JsonObject();
                answer.addProperty("status_code", 404);
                answer.addProperty("status_msg", "no such path: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("status_code", 400);
            answer.addProperty("status_msg", String.valueOf(e.getMessage()));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The request's log id, which the app's client gives its answers as their request id.
        if (answer.has("log_pb") && answer.getAsJsonObject("log_pb").has("impr_id")) {
            exchange.getResponseHeaders().set("X-Tt-Logid", answer.getAsJsonObject("log_pb").get("impr_id").getAsString());
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file of the data set's download folder, as bytes; 404 when there is none. */
    private static void sendFile(HttpExchange exchange, String name) throws IOException {
        Path dir = Paths.get(System.getProperty("aweme.backend_data", "stubs/localbackend/data"), "download");
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A data file of stubs/localbackend/data (or of the folder that aweme.backend_data names). */
    static JsonElement data(String name) {
        Path dir = Paths.get(System.getProperty("aweme.backend_data", "stubs/localbackend/data"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no data " + name, e);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    static int intParam(Map<String, String> query, String name, int defaultValue) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    static JsonArray array(JsonElement element) {
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    /**
     * A page of the found items from cursor (at most count), each as {itemKey: item}, under
     * listKey, with status_code 0, the next cursor and has_more.
     */
    static JsonObject page(List<JsonObject> found, int cursor, int count, String listKey, String itemKey) {
        JsonArray page = new JsonArray();
        for (int i = cursor; i < found.size() && page.size() < count; i++) {
            JsonObject item = new JsonObject();
            item.add(itemKey, found.get(i));
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add(listKey, page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < found.size());
        return answer;
    }
}
