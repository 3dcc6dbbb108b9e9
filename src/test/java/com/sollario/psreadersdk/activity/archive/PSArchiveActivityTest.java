/*
 * Drives the archive screen end to end on the reader test harness. It opens the date picker
 * through a reader action and picks a month. It then expects two editions listed side by side,
 * downloads one with its progress shown, and opens it in the reader. Finally it clears the month
 * and expects an empty listing with a toast. The static shown helper turns the grid into "name:
 * button text" lines, so each step can be awaited as a plain list comparison. The harness is
 * stopped after each test.
 */
package com.sollario.psreadersdk.activity.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivityTest;
import com.sollario.psreadersdk.adapter.archive.PSArchiveAdapter;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSArchiveActivityTest {

    /**
     * Ids of the two editions the test expects in the picked month. The grid lists MAY_15 before
     * MAY_14.
     */
    static final String MAY_14 = "e1d1a000-0000-4000-8000-000000000514";
    static final String MAY_15 = "e1d1a000-0000-4000-8000-000000000515";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Each listed edition as "name: button text", once the grid has laid them out */
    static List<String> shown(RecyclerView grid) {
        // The grid only has children after a layout pass, so only the items that fit on screen are
        // returned.
        PSBookmarksContainerActivityTest.layOut(grid);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            PSArchiveAdapter.DemoViewHolder holder = (PSArchiveAdapter.DemoViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            items.add(holder.text.getText() + ": " + holder.mDownloadsBtn.getText());
        }
        return items;
    }

    @Test
    public void editionsOfAMonthAreListedDownloadedWithProgressAndOpened() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        // Waits until the config manager has a unique id before the activity is built.
        ReaderTestStart.await(() -> readerManager.getConfigManager().getUniqueId() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSArchiveActivity.class).putExtra("arg_loadedFromReader", true);
        PSArchiveActivity activity = Robolectric.buildActivity(PSArchiveActivity.class, intent).setup().get();

        // the date picker chooses the month (May 2024) whose editions are listed
        readerManager.getActionManager().notify(new Action(Action.ActionName.OPEN_CUSTOM_VIEW, "test", Action.ActionParam.CUSTOM_VIEW, "datePicker"));
        // DatePicker months count from zero, so month 4 with year 2024 is May 2024. The day does
        // not change which month is listed.
        activity.mDatePicker.updateDate(2024, 4, 20);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Both items read "Morning Edition: Download" because both editions have the same name and
        // neither is downloaded yet.
        ReaderTestStart.await(() -> shown(grid).equals(List.of("Morning Edition: Download", "Morning Edition: Download")));
        assertEquals(MAY_15, activity.mEditions.get(0).getId());
        assertEquals(MAY_14, activity.mEditions.get(1).getId());
        // side by side on the screen
        int[] second = new int[2];
        // The second tile starts to the right of the first, and its right edge (screen x plus
        // width) does not pass the window width. So the two tiles sit in one row on screen rather
        // than running off it.
        grid.getChildAt(1).getLocationOnScreen(second);
        assertTrue(grid.getChildAt(0).getLeft() < grid.getChildAt(1).getLeft() && second[0] + grid.getChildAt(1).getWidth() <= grid.getRootView().getWidth());

        // Download fetches the edition with its progress showing, then offers to read it
        PSArchiveAdapter.DemoViewHolder may14 = (PSArchiveAdapter.DemoViewHolder) grid.getChildViewHolder(grid.getChildAt(1));
        // The click switches the holder to its downloading state at once: the progress bar is
        // visible and the button reads Downloading before any waiting.
        may14.mDownloadsBtn.performClick();
        assertEquals(View.VISIBLE, may14.mProgressBar.getVisibility());
        assertEquals("Downloading", may14.mDownloadsBtn.getText().toString());
        ReaderTestStart.completeBigDownload();
        // The wait accepts either some progress or an already finished Read button, so the test
        // passes even if the download completes before any progress is seen.
        ReaderTestStart.await(() -> may14.mProgressBar.getProgress() > 0 || shown(grid).get(1).endsWith("Read"));
        ReaderTestStart.await(() -> shown(grid).equals(List.of("Morning Edition: Download", "Morning Edition: Read")));
        // The edition manager's downloads map is keyed by edition id, and after the download it
        // contains MAY_14.
        assertTrue(readerManager.getEditionManager().getDownloads().containsKey(MAY_14));

        // Read opens it in the reader
        ((PSArchiveAdapter.DemoViewHolder) grid.getChildViewHolder(grid.getChildAt(1))).mDownloadsBtn.performClick();
        // One-element array, so the lambda can keep the started intent for the assertion that
        // follows.
        Intent[] started = new Intent[1];
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSReaderContainerActivity.class.getName(), started[0].getComponent().getClassName());

        // Clear drops the month: the archive reloads the default listing, this month's editions (none), as before filtering
        readerManager.getActionManager().notify(new Action(Action.ActionName.OPEN_CUSTOM_VIEW, "test", Action.ActionParam.CUSTOM_VIEW, "datePicker"));
        // The neutral button is the Clear action. The screen reloads the default listing, which is
        // expected to be empty here, and it reports that with a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ReaderTestStart.await(() -> activity.mEditions.isEmpty() && shown(grid).isEmpty());
        assertEquals("No editions", ShadowToast.getTextOfLatestToast());
    }
}
