package com.bytedance.frankie.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Frankie patch config server (POST /api/plugin/config/v3/), which commands the
 * patches of every installed app and is not rebuilt: it listens on this machine only, reads the
 * app's gzipped request and offers no patch.
 */
public final class PatchConfigServer {
    public static final String PATH = "/api/plugin/config/v3/";

    private final HttpServer server;
    /** The requests answered. */
    public final AtomicInteger requests = new AtomicInteger();
    /** The last request's JSON body. */
    public volatile String lastRequest;

    public PatchConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            lastRequest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"message\":\"success\",\"data\":{\"patch\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            requests.incrementAndGet();
        });
        server.start();
    }

    /** The URL that the app's FrankieUrlConfig.customUrl is to point at. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
