/*
 * Tests the reader container's chrome and the screens it opens, all through the shared action
 * manager. Each test starts the reader stack, opens one fixed edition with openReader, then either
 * fires actions directly or clicks the views built from the config. The items helper walks a view
 * tree and maps each view tagged with a config item state to its action name, so the tests can
 * check which items the header, footer and drawer menu hold and click them by name. awaitDrawer
 * keeps the drawer's slide animation moving while waiting on a condition, because the drawer only
 * advances when computeScroll runs.
 */
package com.sollario.reader_sdk.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.activity.archive.PSArchiveActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivityTest;
import com.sollario.psreadersdk.activity.bookmarks.PSDownloadsContainerActivity;
import com.sollario.psreadersdk.activity.search.PSSearchActivity;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.fragment.reader.PSEditionReaderTest;
import com.sollario.reader_sdk.util.Consts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReaderContainerActivityTest {

    /**
     * Id of the edition every test in this class opens.
     */
    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Opens the edition as the app does (loadReader) and starts the reader container it asks for */
    static PSReaderContainerActivity openReader(ReaderManager readerManager) throws Exception {
        // Opening the edition depends on the loaded config, so this blocks until its reader
        // section has arrived.
        ReaderTestStart.await(() -> readerManager.getConfigManager().getConfig().reader != null);
        return PSEditionReaderTest.openReader(readerManager, EDITION).get();
    }

    @Test
    public void openScreenActionsStartTheirScreens() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSReaderContainerActivity reader = openReader(readerManager);
        // The three arrays run in parallel by index: the action fired, the screen it must start,
        // and the arg_page_type extra. Only OPEN_SAVED_POPUPS reuses the bookmarks screen with
        // "popup", while the other four actions leave the extra null.
        Class<?>[] screens = {PSArchiveActivity.class, PSSearchActivity.class, PSBookmarksContainerActivity.class, PSDownloadsContainerActivity.class, PSBookmarksContainerActivity.class};
        Action.ActionName[] actions = {Action.ActionName.OPEN_ARCHIVE, Action.ActionName.OPEN_SEARCH, Action.ActionName.OPEN_BOOKMARKS, Action.ActionName.OPEN_DOWNLOADS, Action.ActionName.OPEN_SAVED_POPUPS};
        String[] pageTypes = {null, null, null, null, "popup"};
        for (int i = 0; i < screens.length; i++) {
            readerManager.getActionManager().notify(new Action(actions[i], "test"));
            // getNextStartedActivity takes the intent off the queue, so each round sees only what
            // its own action started.
            Intent started = shadowOf(reader).getNextStartedActivity();
            // The assertion message is the action's name, so a failure names the action that
            // started nothing.
            assertNotNull(actions[i].name(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(pageTypes[i], started.getStringExtra("arg_page_type"));
        }
    }

    @Test
    public void downloadEditionDownloadsTheOpenEdition() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSReaderContainerActivity reader = openReader(readerManager);
        readerManager.getActionManager().notify(new Action(Action.ActionName.DOWNLOAD_EDITION, "test"));
        // The edition download has to be finished by the test harness before the edition can count
        // as downloaded.
        ReaderTestStart.completeBigDownload();
        ReaderTestStart.await(() -> readerManager.getEditionManager().isDownloaded(reader.getReader().getEdition()));
    }

    /** The items of a navigation bar or menu, by the name of their action (visible ones only, if asked) */
    static Map<String, View> items(View root, boolean visibleOnly) {
        Map<String, View> items = new LinkedHashMap<>();
        // An item-state tag takes precedence; the config tag is the fallback when a view carries
        // no state tag.
        Object state = root.getTag(R.id.tag_itemState) != null ? root.getTag(R.id.tag_itemState) : root.getTag(R.id.tag_itemConfig);
        // Only views whose tag is a PSConfigItemState with an action count. With visibleOnly,
        // isShown also requires every ancestor to be visible, not only the view itself.
        if (state instanceof PSConfigItemState && ((PSConfigItemState) state).action != null && (!visibleOnly || root.isShown())) {
            // The LinkedHashMap keeps depth-first order: a view comes before its children and
            // siblings go left to right. When two views share an action name, the later one
            // replaces the value but the key keeps its first position.
            items.put(((PSConfigItemState) state).action.name, root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Recursing into each child is how the items inside nested layouts, such as a
                // bar's left and right groups, are found.
                items.putAll(items(((ViewGroup) root).getChildAt(i), visibleOnly));
            }
        }
        return items;
    }

    /** Lets the drawer's slide run: the clock moves and the drawer computes its scroll, as each drawn frame would */
    static void awaitDrawer(PSReaderContainerActivity reader, BooleanSupplier condition) throws InterruptedException {
        ReaderTestStart.awaitScreen(() -> {
            // computeScroll runs on every poll, which moves the slide forward the way a drawn
            // frame would; without it the drawer never finishes opening or closing.
            reader.mMenuDrawer.computeScroll();
            return condition.getAsBoolean();
        });
    }

    @Test
    public void chromeIsBuiltFromTheConfigAndItsItemsFireTheirActions() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSReaderContainerActivity reader = openReader(readerManager);
        PSNavigationBarView footer = reader.findViewById(R.id.footerNavigationBar);
        // Item lists are only read after both bars report loaded.
        ReaderTestStart.awaitScreen(() -> reader.mNavigationBar.isLoaded() && footer.isLoaded());
        // the header and footer hold the config's items (a 320dp wide bar has room for all of them)
        assertEquals(List.of("closeReader", "openPageNumberSpinner", "addBookmark", "openSearch", "sharePage", "toggleMenu"), new ArrayList<>(items(reader.mNavigationBar, false).keySet()));
        assertEquals(List.of("openPreviousPage", "togglePageBrowser", "openNextPage"), new ArrayList<>(items(footer, false).keySet()));

        // the tutorial shows on the first start and is dismissed with a tap, for good
        assertEquals(View.VISIBLE, reader.mTutorialView.getVisibility());
        reader.mTutorialView.getChildAt(0).performClick();
        ReaderTestStart.awaitScreen(() -> reader.mTutorialView.getVisibility() == View.GONE);
        assertTrue(ReaderPreferences.getInternalPrefs().getBoolean(Consts.Internal.SHOWN_TUTORIAL, false));

        // the FAB toggles the drawer menu (the config has no floating menu), whose items fire their actions once it closes
        assertEquals(View.VISIBLE, reader.mFab.getVisibility());
        reader.mFab.performClick();
        awaitDrawer(reader, () -> reader.mMenuDrawer.isDrawerOpen());
        RecyclerView menu = reader.findViewById(R.id.menu_recyclerview_right);
        // The RecyclerView has to be laid out before its rows exist as child views that items can
        // find.
        PSBookmarksContainerActivityTest.layOut(menu);
        Map<String, View> menuItems = items(menu, false);
        assertEquals(List.of("openArchive", "openBookmarks", "openDownloads", "downloadEdition", "openSavedPopups", "openUri"), new ArrayList<>(menuItems.keySet()));
        for (View row : menuItems.values()) { // each row's label on the screen
            View label = row.findViewById(R.id.menu_title_tv);
            int[] at = new int[2];
            label.getLocationOnScreen(at);
            // Each label's right edge must lie within the root view. For example, a label at x=100
            // with width 150 ends at 250, so the root has to be at least 250 wide.
            assertTrue(at[0] + label.getWidth() <= menu.getRootView().getWidth());
        }
        // Clicking the row first closes the drawer; the archive intent is checked only after the
        // drawer has fully closed.
        menuItems.get("openArchive").performClick();
        awaitDrawer(reader, () -> !reader.mMenuDrawer.isDrawerOpen());
        Intent archive = shadowOf(reader).getNextStartedActivity();
        assertEquals(PSArchiveActivity.class.getName(), archive.getComponent().getClassName());
        // The header's toggleMenu item opens the same drawer as the FAB.
        items(reader.mNavigationBar, false).get("toggleMenu").performClick();
        awaitDrawer(reader, () -> reader.mMenuDrawer.isDrawerOpen());

        // the footer's Pages item toggles the page browser
        items(footer, false).get("togglePageBrowser").performClick();
        // The page browser counts as open while a fragment sits in its container and as closed
        // once the container is empty.
        ReaderTestStart.awaitScreen(() -> reader.getSupportFragmentManager().findFragmentById(R.id.pageBrowser_container) != null);
        items(footer, false).get("togglePageBrowser").performClick();
        ReaderTestStart.awaitScreen(() -> reader.getSupportFragmentManager().findFragmentById(R.id.pageBrowser_container) == null);

        // the header's close item closes the reader
        items(reader.mNavigationBar, false).get("closeReader").performClick();
        // Closing the reader finishes the activity.
        assertTrue(reader.isFinishing());
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void headerItemsThatDoNotFitMoveToTheDrawerMenu() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSReaderContainerActivity reader = openReader(readerManager);
        ReaderTestStart.awaitScreen(() -> reader.mNavigationBar.isLoaded());
        // on a 200dp wide bar the lowest priority item, Share, no longer fits
        assertEquals(List.of("closeReader", "openPageNumberSpinner", "addBookmark", "openSearch", "toggleMenu"), new ArrayList<>(items(reader.mNavigationBar, false).keySet()));
        reader.mFab.performClick();
        awaitDrawer(reader, () -> reader.mMenuDrawer.isDrawerOpen());
        RecyclerView menu = reader.findViewById(R.id.menu_recyclerview_right);
        PSBookmarksContainerActivityTest.layOut(menu);
        List<String> rows = new ArrayList<>();
        // Rows are read from the laid-out children in screen order, using the text of each row's
        // title.
        for (int i = 0; i < menu.getChildCount(); i++) {
            rows.add(((TextView) menu.getChildAt(i).findViewById(R.id.menu_title_tv)).getText().toString());
        }
        // it is at the end of the drawer menu, under the config's overflow header
        assertEquals(List.of("Archive", "Bookmarks", "Downloads", "Download this edition", "Saved articles", "Help", "More", "Share"), rows);
    }
}
