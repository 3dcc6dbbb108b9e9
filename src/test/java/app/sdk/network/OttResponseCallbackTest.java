/*
 * Robolectric tests of OttResponseCallback, driven by OttTestServer.fetch on the application
 * context. The success test checks the response and then how the payload is split into preference
 * keys. These keys hold the banner data without Groups, the groups under OTT_PC_DATA, the valid
 * group ids, the default consent, the script type, two flags and the default payload. The other
 * test checks an empty body and a call to a stopped server.
 */
package app.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OttResponseCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private OttTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new OttTestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storesTheFetchedDataAndReportsSuccess() throws Exception {
        OTResponse response = server.fetch(context, "/ott");

        assertEquals("OTSuccess", response.getResponseType());
        assertEquals(1, response.getResponseCode());
        SharedPreferences saved = context.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
        JSONObject banner = new JSONObject(saved.getString("OTT_BANNER_DATA", ""));
        assertEquals("We value your privacy", banner.getString("BannerTitle"));
        assertEquals("#3860BE", banner.getString("ButtonColor"));
        assertFalse(banner.has("Groups"));
        assertEquals(3, new JSONObject(saved.getString("OTT_PC_DATA", "")).getJSONArray("Groups").length());
        // Valid group ids are stored lower-cased, each mapped to -1, while the consent map keeps
        // upper-case keys.
        assertEquals("{\"c0001\":-1,\"c0002\":-1,\"c0004\":-1}", saved.getString("OT_UI_VALID_GROUP_IDS", ""));
        assertEquals("{\"C0001\":1,\"C0002\":1,\"C0004\":0}", saved.getString("OTT_CONSENT_STATUS", ""));
        assertEquals("PRODUCTION", saved.getString("OT_SCRIPT_TYPE", ""));
        assertTrue(saved.getBoolean("IS_IAB2_TEMPLATE", false));
        assertTrue(saved.getBoolean("OT_SYNC_ALLOWED", false));
        assertEquals(3, new JSONObject(saved.getString("OT_CL_DEFAULT_PAYLOAD", "")).getJSONArray("purposes").length());
        // The vendor list version comes from a later /gvl load. The test therefore polls up to 500
        // rounds of about 10 ms before asserting 42.
        for (int i = 0; i < 500 && new VendorSDKStore().getVersion(context) != 42; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(42, new VendorSDKStore().getVersion(context));
    }

    @Test
    public void reportsAnEmptyResponseAndAFailedCall() throws Exception {
        // /empty sends headers with no body, which is reported as code 2.
        assertEquals(2, server.fetch(context, "/empty").getResponseCode());

        // With the server stopped the connection fails, so the Retrofit failure path reports
        // OTError with code 3 and a fixed message.
        server.stop();
        OTResponse failed = server.fetch(context, "/ott");
        assertEquals("OTError", failed.getResponseType());
        assertEquals(3, failed.getResponseCode());
        assertEquals("Could not fetch the consent data.", failed.getResponseMessage());
    }
}
