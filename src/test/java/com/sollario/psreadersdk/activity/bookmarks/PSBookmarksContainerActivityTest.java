/*
 * Opens PSBookmarksContainerActivity through Robolectric on an SDK started by ReaderTestStart,
 * after adding bookmarks through the bookmark manager. The tests drive its list with clicks, long
 * presses and action-mode menu items. layOut and shown turn the RecyclerView's children into the
 * display names on screen. The tests poll those with ReaderTestStart.await, since loading,
 * deleting and starting activities complete on later main-looper turns. The helpers are static and
 * the downloads screen test uses them too.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.activity.popups.PSPopupContainerActivity;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSBookmarksContainerActivityTest {

    /**
     * Edition GUIDs fetched through the content manager; bookmarks of OTHER_EDITION must not
     * appear on EDITION's screen.
     */
    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";
    static final String OTHER_EDITION = "e1d1a000-0000-4000-8000-000000000515";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Lays the window out at its size, as a frame does: a list holds the items that fit where it stands */
    public static void layOut(View view) {
        View root = view.getRootView();
        // Measures the root with EXACTLY specs at its current width and height and lays it out
        // from the origin, so the RecyclerView binds the children that fit before they are
        // counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** The display names the list shows, once it has laid them out */
    public static List<String> shown(RecyclerView list) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each laid-out child's R.id.textView in child order, so the result holds only
            // the rows that fit, top first.
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    @Test
    public void bookmarksOfTheEditionAreListedOpenedAndDeleted() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        ReaderEdition edition = ReaderTestStart.edition(readerManager, EDITION);
        List<? extends BaseReaderPage> pages = edition.getPages();
        // Bookmarks pages at indexes 0, 2 and 3 of EDITION and index 1 of the other edition; the
        // list must show only the first three, in page order.
        for (int i : new int[]{0, 2, 3}) {
            readerManager.getBookmarkManager().addBookmark(pages.get(i), edition, true);
        }
        ReaderEdition other = ReaderTestStart.edition(readerManager, OTHER_EDITION);
        readerManager.getBookmarkManager().addBookmark(other.getPages().get(1), other, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSBookmarksContainerActivity.class)
                .putExtra("arg_loadedFromReader", true).putExtra("arg_edition", (Parcelable) edition);
        PSBookmarksContainerActivity activity = Robolectric.buildActivity(PSBookmarksContainerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = List.of(pages.get(0).getDisplayName(), pages.get(2).getDisplayName(), pages.get(3).getDisplayName());
        // Polls because the list fills after setup; equals checks the order as well as the names.
        ReaderTestStart.await(() -> shown(list).equals(names));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("This edition", tabs.getTabAt(0).getText().toString());

        // a tap opens the reader on that page
        list.getChildAt(1).performClick();
        // A one-slot array, so the lambda, which can only capture effectively final locals, can
        // hand the started intent back.
        Intent[] started = new Intent[1];
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSReaderContainerActivity.class.getName(), started[0].getComponent().getClassName());
        // The second row is the page at index 2, opened as page number 3, so arg_pagenum counts
        // from one.
        assertEquals(3, started[0].getIntExtra("arg_pagenum", -1));

        // a long press starts the action mode with the item selected; delete removes it
        list.getChildAt(0).performLongClick();
        // The long press set mActionMode; delete removes the item it selected, the first row,
        // leaving the second and third names.
        activity.mActionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        ReaderTestStart.await(() -> shown(list).equals(names.subList(1, 3)));

        // delete all (the action mode is still on), once confirmed, removes the rest and ends the mode
        activity.mActionMode.getMenu().performIdentifierAction(R.id.deleteAll, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReaderTestStart.await(() -> shown(list).isEmpty());
        // The confirmed deleteAll ends the action mode, and the activity clears the field.
        assertNull(activity.mActionMode);
        // only this edition's: the other edition's bookmark stays
        ReaderTestStart.settle();
        Delivery<BaseReaderPage> otherPage = new Delivery<>();
        // Counting from one as arg_pagenum does, page number 2 of the other edition is index 1,
        // the page bookmarked above.
        readerManager.getContentManager().getPageFromDb(OTHER_EDITION, 2, otherPage);
        assertTrue(otherPage.await().isBookmarked());
    }

    @Test
    public void savedArticlesOfTheEditionAreListedAndOpenInTheArticleReader() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        ReaderEdition edition = ReaderTestStart.edition(readerManager, EDITION);
        ContentOptions articles = new ContentOptions();
        // Asking with pageType "popup" yields an edition whose getArticles lists its articles; the
        // one at index 1 is bookmarked along with the edition's first page.
        articles.pageType = "popup";
        Delivery<ReaderEdition> withArticles = new Delivery<>();
        readerManager.getContentManager().getEdition(EDITION, articles, withArticles);
        BaseReaderPage article = withArticles.await().getArticles().get(1);
        readerManager.getBookmarkManager().addBookmark(article, edition, true);
        readerManager.getBookmarkManager().addBookmark(edition.getPages().get(0), edition, true);

        // the saved-articles screen is the bookmarks screen for articles (as the reader's OPEN_SAVED_POPUPS starts it)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSBookmarksContainerActivity.class)
                .putExtra("arg_loadedFromReader", true).putExtra("arg_edition", (Parcelable) edition).putExtra("arg_page_type", "popup");
        PSBookmarksContainerActivity activity = Robolectric.buildActivity(PSBookmarksContainerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ReaderTestStart.await(() -> shown(list).equals(List.of(article.getDisplayName())));

        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        ReaderTestStart.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PSPopupContainerActivity.class.getName(), started[0].getComponent().getClassName());
        // Opening the article starts the popup reader with ContentOptions naming the article's id.
        assertEquals(article.getId(), ((ContentOptions) started[0].getParcelableExtra("arg_content_options")).pageId);

        // the tab's view made anew (a pager detaches and attaches a tab it keeps) lists it again
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Picks the tab fragment by the identity of the RecyclerView in its view, since the
        // fragment manager also holds other fragments.
        Fragment tab = fragments.getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.recyclerView) == list).findFirst().get();
        // commitNow runs each transaction at once, so the old view is torn down by the detach
        // before the attach builds a new one.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        RecyclerView remade = tab.getView().findViewById(R.id.recyclerView);
        // The new RecyclerView must fill again by itself, without the activity being recreated.
        ReaderTestStart.await(() -> shown(remade).equals(List.of(article.getDisplayName())));
    }
}
