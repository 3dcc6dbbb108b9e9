/*
 * Robolectric tests of BannerFragment, driven by consent data from an OttTestServer. setUp starts
 * a fresh server and an activity whose fetch has already stored that data, and tearDown stops the
 * server. One test checks the banner's texts and visibilities and opens and closes the preference
 * centre and vendor list from it. It then accepts all and reads back the stored group consent, the
 * vendor consent and the tracked action types. The other test checks what closing and rejecting
 * store.
 */
package app.consent.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.network.OttTestServer;

@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest {

    private OttTestServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new OttTestServer();
        activity = ConsentDialogs.start(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shows a new banner under the tag OTBanner and runs the main looper, so its views exist
     * before the caller reads them.
     */
    private BannerFragment showBanner() {
        BannerFragment banner = new BannerFragment();
        banner.show(activity.getSupportFragmentManager(), "OTBanner");
        ConsentDialogs.idle();
        return banner;
    }

    /**
     * Reads a stored JSON value from the default-user preferences file. The "{}" default turns an
     * absent key into an empty object rather than a parse error.
     */
    private JSONObject saved(String key) throws Exception {
        SharedPreferences preferences = activity.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
        return new JSONObject(preferences.getString(key, "{}"));
    }

    @Test
    public void showsTheBannerOpensTheOtherDialogsAndAcceptsAll() throws Exception {
        BannerFragment banner = showBanner();

        assertEquals("We value your privacy", banner.titleText.getText().toString());
        assertEquals("We and our partners use cookies.\nChoose what you allow.",
                banner.alertNoticeText.getText().toString().trim());
        assertEquals("Accept all", banner.acceptButton.getText().toString());
        assertEquals("Reject all", banner.rejectButton.getText().toString());
        assertEquals(View.VISIBLE, banner.rejectButton.getVisibility());
        assertEquals("Cookie settings", banner.settingsButton.getText().toString());
        assertEquals(View.VISIBLE, banner.settingsButton.getVisibility());
        assertEquals(View.GONE, banner.settingsLink.getVisibility());
        assertEquals("List of partners", banner.vendorsLink.getText().toString());
        assertEquals("Store and access information, Measure content", banner.iabDesc.getText().toString().trim());
        // The logo comes from /logo.png through a background load, so one idle is not enough.
        // settle polls up to 500 rounds of about 10 ms, roughly five seconds, before failing.
        ConsentDialogs.settle(() -> banner.logoImage.getDrawable() != null);

        banner.settingsButton.performClick();
        ConsentDialogs.idle();
        assertTrue(banner.prefCenterFragment.isAdded());
        assertEquals("Privacy preference centre", banner.prefCenterFragment.mainText.getText().toString());
        banner.prefCenterFragment.closeButton.performClick();
        ConsentDialogs.idle();

        banner.vendorsLink.performClick();
        ConsentDialogs.idle();
        assertTrue(banner.vendorsFragment.isAdded());
        assertEquals("List of IAB vendors", banner.vendorsFragment.title.getText().toString());
        banner.vendorsFragment.backButton.performClick();
        ConsentDialogs.idle();

        banner.acceptButton.performClick();
        ConsentDialogs.idle();
        assertFalse(banner.isAdded());
        assertEquals("{\"C0001\":1,\"C0002\":1,\"C0004\":1}", saved("OTT_CONSENT_STATUS").toString());
        assertEquals(1, saved("OTT_VENDOR_CONSENT").getInt("3"));
        // Only the action types are compared, in the order recorded across every click above.
        // Adding, dropping or reordering a tracked action in the banner or its child dialogs
        // changes this list.
        int[] tracked = banner.eventTracker.actions.stream().mapToInt(a -> a.type).toArray();
        assertEquals("[5, 6, 12, 13, 3]", java.util.Arrays.toString(tracked));
    }

    @Test
    public void rejectAllAndCloseSaveTheirConsent() throws Exception {
        // Closing through the close image stores the same group map the fetch stored. Reject all
        // then zeroes C0002 and every vendor, while C0001 stays 1.
        showBanner().closeImage.performClick();
        ConsentDialogs.idle();
        assertEquals("{\"C0001\":1,\"C0002\":1,\"C0004\":0}", saved("OTT_CONSENT_STATUS").toString());

        showBanner().rejectButton.performClick();
        ConsentDialogs.idle();
        assertEquals("{\"C0001\":1,\"C0002\":0,\"C0004\":0}", saved("OTT_CONSENT_STATUS").toString());
        assertEquals("{\"1\":0,\"2\":0,\"3\":0}", saved("OTT_VENDOR_CONSENT").toString());
    }
}
