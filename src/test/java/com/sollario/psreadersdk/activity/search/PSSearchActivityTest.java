/*
 * Checks the search screen with and without an edition. With an edition id, a query lists the hits
 * in that edition, keeps the query as a recent suggestion and lists all editions' hits on the
 * second tab. A tap on a hit opens the reader there. Without an edition, search starts on the
 * all-editions tab, and touching the edition tab is refused with a toast. Both tests wait for the
 * config's search settings and register EditionSearchProvider before building the activity.
 * recentQueries reads the provider's stored suggestions.
 */
package com.sollario.psreadersdk.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivityTest;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.provider.EditionSearchProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSSearchActivityTest {

    static final String MAY_14 = "e1d1a000-0000-4000-8000-000000000514";
    static final String MAY_15 = "e1d1a000-0000-4000-8000-000000000515";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    static List<String> recentQueries(Application app) {
        List<String> queries = new ArrayList<>();
        // Reads the "query" column of every suggestion row. A null cursor yields an empty list,
        // and try-with-resources closes the cursor when it is not null.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://" + EditionSearchProvider.AUTHORITY + "/suggestions"),
                new String[]{"query"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                queries.add(cursor.getString(0));
            }
        }
        return queries;
    }

    @Test
    public void queryListsPagesOfThisEditionThenOfAllEditionsAndATapOpensThePage() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        // The config loads asynchronously, so the activity is built only once its search part is
        // there.
        ReaderTestStart.await(() -> readerManager.getConfigManager().getConfig().getSearch() != null);
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the app's providers as it starts it
        Robolectric.setupContentProvider(EditionSearchProvider.class, app.getPackageName() + ".EditionSearchProvider");
        Intent intent = new Intent(app, PSSearchActivity.class).putExtra("arg_edition_id", MAY_14).putExtra("arg_loadedFromReader", true);
        PSSearchActivity activity = Robolectric.buildActivity(PSSearchActivity.class, intent).setup().get();
        // The search bar is not in the view tree at once, so the test waits before querying it.
        ReaderTestStart.await(() -> activity.findViewById(R.id.search_item) != null);

        // the search bar's query lists the pages of this edition that hold every word, and is kept as a recent query
        ((SearchView) activity.findViewById(R.id.search_item)).setQuery("the harbour", true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only pages 1 and 4 of the 14 May edition hold both words, shown as date plus page.
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(list).equals(List.of("Tuesday 14 May 2024 - Page 1", "Tuesday 14 May 2024 - Page 4")));
        // The query is stored through the content provider asynchronously, so the test polls for
        // it.
        ReaderTestStart.await(() -> recentQueries(app).contains("the harbour"));
        // the hits start below the search bar
        assertTrue(list.getTop() + list.getChildAt(0).getTop() >= activity.findViewById(R.id.navigationBar).getBottom());

        // the all-editions tab searches the publication again for the same query
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The same query now also finds page 1 of 15 May, listed before the 14 May hits.
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(list).equals(List.of("Wednesday 15 May 2024 - Page 1", "Tuesday 14 May 2024 - Page 1", "Tuesday 14 May 2024 - Page 4")));

        // a tap opens that edition on that page
        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSReaderContainerActivity.class.getName(), started[0].getComponent().getClassName());
        // The first hit is page 1 of the 15 May edition. The reader gets page 1 and that edition
        // as a parcelable.
        assertEquals(1, started[0].getIntExtra("arg_pagenum", -1));
        assertEquals(MAY_15, ((ReaderEdition) started[0].getParcelableExtra("arg_edition")).getId());
    }

    @Test
    public void withoutAnEditionTheSearchStartsOnAllEditionsAndRefusesTheEditionTab() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        ReaderTestStart.await(() -> readerManager.getConfigManager().getConfig().getSearch() != null);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(EditionSearchProvider.class, app.getPackageName() + ".EditionSearchProvider");
        PSSearchActivity activity = Robolectric.buildActivity(PSSearchActivity.class, new Intent(app, PSSearchActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // With no arg_edition_id the all-editions tab, index 1, is selected from the start.
        assertEquals(1, tabs.getSelectedTabPosition());
        View editionTab = tabs.getTabAt(0).view;
        // The touch listener consumes ACTION_DOWN by returning true, so the edition tab is not
        // selected, and it shows the no-edition toast.
        assertTrue(shadowOf(editionTab).getOnTouchListener().onTouch(editionTab, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertEquals(app.getString(R.string.error_search_noEdition), ShadowToast.getTextOfLatestToast());

        ReaderTestStart.await(() -> activity.findViewById(R.id.search_item) != null);
        ((SearchView) activity.findViewById(R.id.search_item)).setQuery("regatta", true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only page 3 of the 14 May edition holds "regatta".
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(list).equals(List.of("Tuesday 14 May 2024 - Page 3")));
    }
}
