/*
 * Robolectric test of PreferenceCenterFragment. It checks the group rows and their switch states,
 * then saves consent three times: through confirm, reject all and allow all. Each save uses a
 * newly shown dialog, and the stored group map is read after each one. The server and activity are
 * set up per test, as in the banner tests.
 */
package app.consent.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.consent.core.tracking.ConsentActionTracker;
import app.sdk.network.OttTestServer;

/**
 * The 1200dp tall screen lets the RecyclerView create all three rows as children, which the test
 * reads by child index. On a shorter screen, later rows may not exist as children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PreferenceCenterFragmentTest {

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

    private PreferenceCenterFragment show() {
        PreferenceCenterFragment pc = PreferenceCenterFragment.newInstance("PrefCenter", new ConsentActionTracker());
        pc.show(activity.getSupportFragmentManager(), "PrefCenter");
        ConsentDialogs.idle();
        return pc;
    }

    private String savedGroups() {
        return activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE).getString("OTT_CONSENT_STATUS", "");
    }

    @Test
    public void listsTheGroupsAndSavesTheirConsent() {
        PreferenceCenterFragment pc = show();
        assertEquals(Arrays.asList("Strictly necessary", "Performance", "Targeting"),
                ConsentDialogs.rows(pc.preferencesList));
        CompoundButton necessary = (CompoundButton) pc.preferencesList.getChildAt(0);
        CompoundButton targeting = (CompoundButton) pc.preferencesList.getChildAt(2);
        assertTrue(necessary.isChecked());
        assertFalse(necessary.isEnabled());
        assertTrue(((CompoundButton) pc.preferencesList.getChildAt(1)).isChecked());
        assertFalse(targeting.isChecked());

        // Turning row 2 on and confirming dismisses the dialog and stores 1 for all three keys.
        // Reject all then leaves only C0001 at 1, and allow all sets every key back to 1.
        targeting.performClick();
        pc.confirmButton.performClick();
        ConsentDialogs.idle();
        assertFalse(pc.isAdded());
        assertEquals("{\"C0001\":1,\"C0002\":1,\"C0004\":1}", savedGroups());

        show().rejectButton.performClick();
        ConsentDialogs.idle();
        assertEquals("{\"C0001\":1,\"C0002\":0,\"C0004\":0}", savedGroups());

        show().allowAllButton.performClick();
        ConsentDialogs.idle();
        assertEquals("{\"C0001\":1,\"C0002\":1,\"C0004\":1}", savedGroups());
    }
}
