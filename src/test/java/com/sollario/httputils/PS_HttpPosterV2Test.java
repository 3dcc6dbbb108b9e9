/*
 * Runs the poster against a local HTTP server. One path echoes the request's method, content type
 * and body and sets a session cookie, and another answers 404. Each callback the poster makes is
 * written as a string into one list, so a single equality checks both which callbacks came and
 * their order. A failure also records whether it arrived off the main looper, so the expected
 * strings require delivery on the main thread.
 */
package com.sollario.httputils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PS_HttpPosterV2Test {

    /**
     * Synchronized so the list can take additions from whatever thread the poster calls back on.
     */
    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<String>());
    private LocalServer mServer;
    private Context mContext;

    private final PS_HttpPosterV2.HttpPosterListener mListener = new PS_HttpPosterV2.HttpPosterListener() {
        @Override
        public void finished(String value) {
            mCalls.add("finished " + value);
        }

        @Override
        public void cancelled() {
            mCalls.add("cancelled");
        }

        @Override
        public void failed(DownloaderException ex) {
            mCalls.add("failed " + ex.error() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
        }
    };

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mServer = new LocalServer();
        mServer.handle("/login", exchange -> {
            // The reply body is the request as received, e.g. POST application/json
            // {"user":"ann"}, which the first test reads back through finished.
            String received = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-type") + " " + LocalServer.body(exchange);
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            LocalServer.reply(exchange, 200, received);
        });
        mServer.handle("/missing", exchange -> LocalServer.reply(exchange, 404, ""));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void postsJsonAndReportsTheResponseCodeAndCookies() throws Exception {
        PS_HttpPosterV2 poster = new PS_HttpPosterV2(mContext, mServer.url("/login"), new JSONObject("{\"user\":\"ann\"}"), mListener);
        poster.setResponseCodeListener(code -> mCalls.add("code " + code));
        poster.setCompletionListener((response, cookies) -> mCalls.add("cookies " + cookies));

        poster.execute();
        LocalServer.finish(poster);

        // The order is fixed: the response code first, then the cookies, then finished with the
        // echoed body. The cookie's Path attribute comes back as lowercase path.
        assertEquals(List.of("code 200", "cookies [session=abc; path=/]", "finished POST application/json {\"user\":\"ann\"}"), mCalls);
    }

    @Test
    public void httpErrorIsReportedOnlyAsItsMappedFailure() throws Exception {
        PS_HttpPosterV2 poster = new PS_HttpPosterV2(mContext, mServer.url("/missing"), List.of(Pair.create("user", "ann")), mListener);

        poster.execute();
        LocalServer.finish(poster);

        // Only the failure is recorded, with no finished call. It has no suffix, so it was
        // delivered on the main thread.
        assertEquals(List.of("failed REQUEST_404"), mCalls);
    }

    @Test
    public void aConnectionThatFailsIsReportedAsAFailure() throws Exception {
        String url = mServer.url("/login");
        // Stopping the server first leaves the URL with nothing listening, so the connection
        // attempt itself fails.
        mServer.stop();
        PS_HttpPosterV2 poster = new PS_HttpPosterV2(mContext, url, List.of(Pair.create("user", "ann")), mListener);

        poster.execute();
        LocalServer.finish(poster);

        assertEquals(List.of("failed EXCEPTION"), mCalls);
    }

    @Test
    public void withoutNetworkItFailsWithNoNetwork() throws Exception {
        // With no active network reported, the result is the no-network failure rather than the
        // server's reply.
        shadowOf((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PS_HttpPosterV2 poster = new PS_HttpPosterV2(mContext, mServer.url("/login"), List.of(Pair.create("user", "ann")), mListener);

        poster.execute();
        LocalServer.finish(poster);

        assertEquals(List.of("failed NO_NETWORK_NOCACHE"), mCalls);
    }
}
