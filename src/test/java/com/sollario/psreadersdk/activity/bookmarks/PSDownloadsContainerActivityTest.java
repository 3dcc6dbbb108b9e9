/*
 * Downloads two editions in full through the edition manager, with ReaderTestStart standing in for
 * Android's download provider, and saves two pages of one edition. It then opens
 * PSDownloadsContainerActivity and checks its two tabs, downloaded editions and saved pages. Rows
 * are read with PSBookmarksContainerActivityTest.shown. Clicks, the action mode's delete and a
 * confirmed deleteAll are checked through the started intents, the list contents and the edition
 * manager's isDownloaded. ReaderTestStart.settled waits between steps for an edition's request to
 * end.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManagerTest;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedEditionsFragment;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedPagesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSDownloadsContainerActivityTest {

    static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";
    static final String EDITION_15_MAY = "e1d1a000-0000-4000-8000-000000000515";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Downloads an edition whole (zip, unzip, index) and hands it back */
    static ReaderEdition download(ReaderManager readerManager, String guid) throws Exception {
        ReaderEdition edition = ReaderTestStart.edition(readerManager, guid);
        PSEditionManagerTest.Progress progress = new PSEditionManagerTest.Progress();
        // get starts the download and reports to progress; completeBigDownload fetches the queued
        // zip from the server and broadcasts its completion. The helper returns once progress
        // holds a result.
        readerManager.getEditionManager().get(edition, progress);
        ReaderTestStart.completeBigDownload();
        ReaderTestStart.await(() -> progress.result.get() != null);
        return edition;
    }

    /**
     * Returns the RecyclerView of the first fragment of the given class that has a view, or null
     * while none has one.
     */
    static RecyclerView list(PSDownloadsContainerActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void downloadedEditionsAndSavedPagesAreListedOpenedAndDeleted() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        ReaderEdition may14 = download(readerManager, EDITION_14_MAY);
        ReaderEdition may15 = download(readerManager, EDITION_15_MAY);
        // Pages at indexes 1 and 2 of the 14 May edition are saved, so the pages tab lists exactly
        // those two.
        readerManager.getBookmarkManager().addBookmark(may14.getPages().get(1), may14, false);
        readerManager.getBookmarkManager().addBookmark(may14.getPages().get(2), may14, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSDownloadsContainerActivity.class).putExtra("arg_loadedFromReader", true);
        PSDownloadsContainerActivity activity = Robolectric.buildActivity(PSDownloadsContainerActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // Both tab fragments must have views before their lists are read.
        ReaderTestStart.await(() -> list(activity, PSDownloadedEditionsFragment.class) != null && list(activity, PSDownloadedPagesFragment.class) != null);
        RecyclerView editions = list(activity, PSDownloadedEditionsFragment.class);
        RecyclerView pages = list(activity, PSDownloadedPagesFragment.class);
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(editions).size() == 2
                && PSBookmarksContainerActivityTest.shown(pages).size() == 2);
        assertEquals(List.of(may14.getPages().get(1).getDisplayName(), may14.getPages().get(2).getDisplayName()), PSBookmarksContainerActivityTest.shown(pages));

        // a saved page opens the reader on it, an edition opens the reader on it
        pages.getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSReaderContainerActivity.class.getName(), started[0].getComponent().getClassName());
        // The second saved row is index 2, opened as page number 3.
        assertEquals(3, started[0].getIntExtra("arg_pagenum", -1));
        // Waits for the edition's request to end, so the next request for it is not made while the
        // first is still being delivered.
        ReaderTestStart.settled(readerManager, EDITION_14_MAY);
        editions.getChildAt(0).performClick();
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSReaderContainerActivity.class.getName(), started[0].getComponent().getClassName());

        ReaderTestStart.settled(readerManager, EDITION_14_MAY);

        // on the pages tab, delete one saved page
        tabs.getTabAt(1).select();
        // Deleting the first row leaves only the page at index 2.
        pages.getChildAt(0).performLongClick();
        activity.mActionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(pages).equals(List.of(may14.getPages().get(2).getDisplayName())));

        // on the editions tab, delete all: both editions go
        tabs.getTabAt(0).select();
        // There is no new long press here. The action mode started on the pages tab is still on,
        // and its deleteAll now acts on the editions tab.
        activity.mActionMode.getMenu().performIdentifierAction(R.id.deleteAll, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReaderTestStart.await(() -> PSBookmarksContainerActivityTest.shown(editions).isEmpty());
        // Checked apart from the list: after the deleteAll, neither edition may count as
        // downloaded.
        ReaderTestStart.await(() -> !readerManager.getEditionManager().isDownloaded(may14) && !readerManager.getEditionManager().isDownloaded(may15));
        // Deleting the editions leaves the saved page in the pages tab.
        assertEquals(List.of(may14.getPages().get(2).getDisplayName()), PSBookmarksContainerActivityTest.shown(pages));
    }
}
