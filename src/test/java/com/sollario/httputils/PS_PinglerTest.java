/*
 * Checks that the pinger reports a reachable URL's HTTP status code as the text of its finished
 * result, and reports cancelled when nothing answers at the URL. Both cases log their callbacks
 * into one list and wait with LocalServer.finish.
 */
package com.sollario.httputils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PS_PinglerTest {

    private final List<String> mCalls = new ArrayList<String>();

    private PS_Pingler pingler() {
        PS_Pingler pingler = new PS_Pingler();
        // Each pinger made here logs its finished and cancelled calls into the shared list, so a
        // test can assert that exactly one of them happened.
        pingler.setCompletionListener(new PS_HttpRetriever.HttpRetrieverListener() {
            @Override
            public void finished(String result) {
                mCalls.add("finished " + result);
            }

            @Override
            public void cancelled() {
                mCalls.add("cancelled");
            }
        });
        return pingler;
    }

    @Test
    public void pingReportsTheResponseCode() throws Exception {
        LocalServer server = new LocalServer();
        // A 204 reply with an empty body still gives finished, with the status code as its text.
        server.handle("/ping", exchange -> LocalServer.reply(exchange, 204, ""));
        PS_Pingler pingler = pingler();

        pingler.execute(server.url("/ping"));
        LocalServer.finish(pingler);
        server.stop();

        assertEquals(List.of("finished 204"), mCalls);
    }

    @Test
    public void pingToAServerThatIsGoneIsCancelled() throws Exception {
        LocalServer server = new LocalServer();
        // The URL is taken before the server stops, so it names a local port that no longer
        // answers. The expected outcome is cancelled, not finished with a code.
        String url = server.url("/ping");
        server.stop();
        PS_Pingler pingler = pingler();

        pingler.execute(url);
        LocalServer.finish(pingler);

        assertEquals(List.of("cancelled"), mCalls);
    }
}
