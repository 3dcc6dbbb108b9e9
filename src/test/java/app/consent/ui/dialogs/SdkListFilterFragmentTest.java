/*
 * Robolectric test of OTSDKListFragment's search and group filter over the served consent data. A
 * search narrows four items to one, and clearing it restores all four. Applying the filter with
 * nothing chosen only shows a toast, and choosing row 1 narrows the list to two items.
 */
package app.consent.ui.dialogs;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.UI.fragment.OTSDKListFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.sdk.network.OttTestServer;

@RunWith(RobolectricTestRunner.class)
public class SdkListFilterFragmentTest {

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
    public void searchAndGroupFilterNarrowTheSdkList() throws Exception {
        OTSDKListFragment list = new OTSDKListFragment();
        // commitNow attaches the list synchronously, but its items arrive later. settle therefore
        // waits for a count of 4 instead of relying on one idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ConsentDialogs.settle(() -> list.m.getItemCount() == 4);

        list.searchView.setQuery("kit", true);
        ConsentDialogs.settle(() -> list.m.getItemCount() == 1);
        assertEquals("Analytics kit", list.m.shown.get(0).optString("name"));
        list.searchView.setQuery("", false);
        ConsentDialogs.settle(() -> list.m.getItemCount() == 4);

        list.filterButton.performClick();
        ConsentDialogs.idle();
        // The filter dialog is found by the tag OTSDKListFilter, so changing that tag makes this
        // lookup return null.
        SdkListFilterFragment filter = (SdkListFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("OTSDKListFilter");
        filter.applyButton.performClick();
        assertEquals("Choose at least one category to filter by.", ShadowToast.getTextOfLatestToast());

        filter.filterList.getChildAt(1).performClick();
        filter.applyButton.performClick();
        ConsentDialogs.settle(() -> list.m.getItemCount() == 2);
        assertEquals(Arrays.asList("Analytics kit", "Audience measurement"),
                Arrays.asList(list.m.shown.get(0).optString("name"), list.m.shown.get(1).optString("name")));
    }
}
