/*
 * Posts JSON or form bodies through SimplePoster to a local server. Its /comments handler echoes
 * the request's content type, Cookie header and body back as the response content, and sets a
 * session cookie and an extra header. Each test builds a poster with poster(), calls execute and
 * LocalServer.finish, then reads the SimpleResponse the listener stored. The cookie tests hand the
 * first poster's cookie jar to a second poster.
 */
package com.sollario.httputils.simple;

import static org.junit.Assert.assertEquals;

import com.sollario.httputils.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimplePosterTest {

    /**
     * Filled by the listener in call order; a cancelled post adds null, so indexes still match the
     * order of the posts.
     */
    private final List<SimpleResponse> mResponses = new ArrayList<SimpleResponse>();
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer();
        mServer.handle("/comments", exchange -> {
            // The echo format "<content type> cookie=<Cookie> <body>" is what the assertions
            // compare against; a missing Cookie header shows as cookie=null.
            String received = exchange.getRequestHeaders().getFirst("Content-type") + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie") + " " + LocalServer.body(exchange);
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc");
            exchange.getResponseHeaders().add("X-Served-By", "test");
            LocalServer.reply(exchange, 201, received);
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private SimplePoster poster() {
        SimplePoster poster = new SimplePoster();
        poster.mUrl = mServer.url("/comments");
        poster.mListener = new SimpleHttp.HttpResponseListener() {
            @Override
            public void finished(SimpleResponse response) {
                mResponses.add(response);
            }

            @Override
            public void cancelled() {
                mResponses.add(null);
            }
        };
        return poster;
    }

    @Test
    public void postsJsonAndReturnsStatusContentAndHeaders() throws Exception {
        SimplePoster poster = poster();
        poster.mJObject = new JSONObject("{\"text\":\"hi\"}");

        poster.execute();
        LocalServer.finish(poster);

        SimpleResponse response = mResponses.get(0);
        assertEquals(201, response.mStatusCode);
        // With only mJObject set, the body is the JSON text and the content type is
        // application/json; a fresh poster sends no cookie.
        assertEquals("application/json cookie=null {\"text\":\"hi\"}", response.mContent);
        assertEquals("test", response.mHeaders.get("X-Served-By"));
    }

    @Test
    public void jsonGoesWithTheCustomContentTypeWhereSet() throws Exception {
        SimplePoster poster = poster();
        poster.mJObject = new JSONObject("{\"text\":\"hi\"}");
        poster.mCustomContentType = "application/vnd.comments+json";

        poster.execute();
        LocalServer.finish(poster);

        assertEquals("application/vnd.comments+json cookie=null {\"text\":\"hi\"}", mResponses.get(0).mContent);
    }

    @Test
    public void postsAFormAndSendsBackTheCookiesOfItsCookieJar() throws Exception {
        HashMap<String, String> form = new HashMap<String, String>();
        form.put("text", "hi there");
        SimplePoster first = poster();
        first.mFormContent = form;
        first.execute();
        LocalServer.finish(first);

        SimplePoster second = poster();
        second.mFormContent = form;
        // The second poster reuses the jar the first one filled from Set-Cookie, so its request
        // carries session=abc.
        second.setCookieJar(first.mCookieJar);
        second.execute();
        LocalServer.finish(second);

        // The form encoder writes the space as %20, not +.
        assertEquals("application/x-www-form-urlencoded cookie=null text=hi%20there", mResponses.get(0).mContent);
        assertEquals("application/x-www-form-urlencoded cookie=session=abc text=hi%20there", mResponses.get(1).mContent);
    }

    @Test
    public void theSessionCookieGoesToOtherPathsOfTheSameHost() throws Exception {
        // Added after setUp, so only this test has the path; its reply shows which Cookie header
        // reached /votes.
        mServer.handle("/votes", exchange -> LocalServer.reply(exchange, 200, "cookie=" + exchange.getRequestHeaders().getFirst("Cookie")));
        SimplePoster login = poster();
        login.mJObject = new JSONObject("{}");
        login.execute();
        LocalServer.finish(login);

        SimplePoster vote = poster();
        vote.mUrl = mServer.url("/votes");
        vote.mJObject = new JSONObject("{}");
        vote.setCookieJar(login.mCookieJar);
        vote.execute();
        LocalServer.finish(vote);

        // The cookie set by a response on /comments is sent with a request to /votes on the same
        // server.
        assertEquals("cookie=session=abc", mResponses.get(1).mContent);
    }
}
