/*
 * A local HTTP server for tests, plus a fetch helper that runs a real Retrofit call into
 * OttResponseCallback. The constructor binds a free port, builds url from it and answers every
 * path from one handler. ott.json gets that url substituted, so its links return to this server.
 * fetch waits both for the reported OTResponse and for the end of the Retrofit callback, so stored
 * side effects are complete when it returns.
 */
package app.sdk.network;

import android.content.Context;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves consent data on 127.0.0.1: /ott (ott.json, its links pointing here), /gvl (a vendor list of version 42),
 * /logo.png and /empty (no body).
 */
public final class OttTestServer {

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    public final String url;

    public OttTestServer() throws IOException {
        // Port 0 lets the OS pick a free port, so each test's server gets its own. url then uses
        // the port that was actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Unknown paths fall through to an empty body.
            byte[] body = path.equals("/logo.png") ? PNG
                    : path.equals("/gvl") ? "{\"vendorListVersion\": 42, \"vendors\": {}}".getBytes()
                    : path.equals("/ott") ? ott().getBytes(StandardCharsets.UTF_8) : new byte[0];
            // For HttpServer a length of -1 means no body, while 0 would mean chunked. /empty and
            // unknown paths therefore send headers only.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private String ott() throws IOException {
        try (InputStream in = OttTestServer.class.getResourceAsStream("ott.json")) {
            // Every {server} placeholder becomes this server's url, so links in the served data
            // point back here.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", url);
        }
    }

    /**
     * Fetches path through BannerApi into an OttResponseCallback, as the SDK's start does; returns what it reported
     * once the callback has returned (it stores the sync group's consent after reporting success).
     */
    public OTResponse fetch(Context context, String path) throws Exception {
        // reported completes when OTCallback gets success or failure. handled completes once the
        // Retrofit callback has returned, even if it threw, because the callback stores consent
        // after reporting success.
        CompletableFuture<OTResponse> reported = new CompletableFuture<>();
        CompletableFuture<Void> handled = new CompletableFuture<>();
        VendorListLoader loader = new VendorListLoader(context);
        OttResponseCallback callback = new OttResponseCallback(loader, new OTCallback() {
            @Override
            public void onSuccess(OTResponse response) {
                reported.complete(response);
            }

            @Override
            public void onFailure(OTResponse response) {
                reported.complete(response);
            }
        });
        loader.api.getUrl(url + path).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    callback.onResponse(call, response);
                } finally {
                    handled.complete(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    callback.onFailure(call, t);
                } finally {
                    handled.complete(null);
                }
            }
        });
        // Each wait is limited to 10 seconds and throws TimeoutException after that.
        handled.get(10, TimeUnit.SECONDS);
        return reported.get(10, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
