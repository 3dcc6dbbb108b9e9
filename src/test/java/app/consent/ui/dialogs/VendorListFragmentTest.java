/*
 * Robolectric test of VendorListFragment covering search, filtering by a group row, the
 * all-vendors toggle and confirm. Searching runs asynchronously, so each query is followed by
 * settle on the adapter count. idle then lays the rows out so ConsentDialogs.rows can read them.
 * The test ends by checking the stored vendor consent map.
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

import app.consent.core.tracking.ConsentActionTracker;
import app.sdk.network.OttTestServer;

@RunWith(RobolectricTestRunner.class)
public class VendorListFragmentTest {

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

    @Test
    public void searchesFiltersByPurposeTogglesAllAndConfirms() throws Exception {
        VendorListFragment vendors = VendorListFragment.newInstance("VendorsListFragment", new ConsentActionTracker());
        vendors.show(activity.getSupportFragmentManager(), "VendorsListFragment");
        ConsentDialogs.idle();
        assertEquals(Arrays.asList("Alpha Ads", "Beta Analytics", "Gamma Media"), ConsentDialogs.rows(vendors.vendorsList));

        // The query is set without submitting, so filtering must follow text changes alone. "beta"
        // leaves one of the three vendors.
        vendors.searchView.setQuery("beta", false);
        ConsentDialogs.settle(() -> vendors.vendorAdapter.getItemCount() == 1);
        ConsentDialogs.idle();
        assertEquals(Arrays.asList("Beta Analytics"), ConsentDialogs.rows(vendors.vendorsList));
        vendors.searchView.setQuery("", false);
        ConsentDialogs.settle(() -> vendors.vendorAdapter.getItemCount() == 3);

        vendors.filterButton.performClick();
        ConsentDialogs.idle();
        FilterFragment filter = vendors.filterFragment;
        assertEquals(Arrays.asList("Strictly necessary", "Performance", "Targeting"), ConsentDialogs.rows(filter.filterList));
        // Choosing row 2 and applying sets filteredList and leaves two of the three vendors shown.
        filter.filterList.getChildAt(2).performClick();
        filter.applyButton.performClick();
        ConsentDialogs.idle();
        assertTrue(vendors.filteredList);
        assertEquals(Arrays.asList("Alpha Ads", "Gamma Media"), ConsentDialogs.rows(vendors.vendorsList));

        // The header toggle acts on every shown vendor: the first click turns them off and the
        // second turns them back on. Unchecking one row afterwards clears the header toggle.
        vendors.consentToggle.performClick();
        ConsentDialogs.idle();
        assertFalse(((CompoundButton) vendors.vendorsList.getChildAt(1)).isChecked());
        vendors.consentToggle.performClick();
        ConsentDialogs.idle();
        assertTrue(((CompoundButton) vendors.vendorsList.getChildAt(1)).isChecked());
        vendors.vendorsList.getChildAt(0).performClick();
        assertFalse(vendors.consentToggle.isChecked());

        // Confirm dismisses the dialog and stores vendor 1 as 0 and vendors 2 and 3 as 1.
        vendors.confirmButton.performClick();
        ConsentDialogs.idle();
        assertFalse(vendors.isAdded());
        assertEquals("{\"1\":0,\"2\":1,\"3\":1}", activity.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                .getString("OTT_VENDOR_CONSENT", ""));
    }
}
