/*
 * Drives the reader UI end to end under Robolectric. openReader loads an edition through
 * ReaderManager.loadReader, takes the activity intent that call started, builds the activity from
 * it, and waits until the current page's PDF view has a canvas. Tests then send actions through
 * act() and read the results from the pager's groups (spreads), the current page, and the actions
 * the observer registered in setUp collects. The tests cover navigation, bookmark and download,
 * share, print, fit to width, landscape right-to-left spreads, and loading another edition into
 * the open reader. The public static helpers are also used by PSPageBrowserFragmentTest.
 */
package com.sollario.reader_sdk.fragment.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pdftron.pdf.PDFViewCtrl;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfDPSPageFragment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PSEditionReaderTest {

    public static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";
    static final String EDITION_15_MAY = "e1d1a000-0000-4000-8000-000000000515";

    private ReaderManager mReaderManager;
    /**
     * Every notified action in order; a copy-on-write list lets the test scan it while the action
     * manager appends.
     */
    private final List<Action> mActions = new CopyOnWriteArrayList<>();
    private ActivityController<PSReaderContainerActivity> mController;

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
        mReaderManager.getActionManager().addObserver(mActions::add);
        // The reader needs the config's reader section, which arrives after start, so no test
        // begins before it is set.
        ReaderTestStart.await(() -> mReaderManager.getConfigManager().getConfig().reader != null);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Opens the edition as an app does (ReaderManager.loadReader) and waits for its first page */
    public static ActivityController<PSReaderContainerActivity> openReader(ReaderManager readerManager, String editionGuid) throws Exception {
        List<ContentException> failures = new CopyOnWriteArrayList<>();
        Application application = RuntimeEnvironment.getApplication();
        readerManager.loadReader(application, ReaderTestStart.edition(readerManager, editionGuid), new ReaderLoadListener() {
            // loaded() is left empty because readiness is judged by the PDF view below; only
            // failures are collected.
            @Override
            public void loaded() {
            }

            @Override
            public void failed(ContentException e) {
                failures.add(e);
            }
        });
        // Robolectric records the started intent instead of launching it, so the test checks its
        // target and builds the activity from it with setup().
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(PSReaderContainerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PSReaderContainerActivity> controller = Robolectric.buildActivity(PSReaderContainerActivity.class, started).setup();
        IEditionReader reader = controller.get().getReader();
        // The first page counts as shown once its PDF view exists and its canvas has a non-zero
        // width.
        ReaderTestStart.awaitScreen(() -> pdfView(reader) != null && pdfView(reader).getCanvasWidth() > 0);
        // Comparing with an empty list makes any failure's details appear in the assertion
        // message.
        assertEquals(new ArrayList<>(), failures);
        return controller;
    }

    /** The PDF view of the page (or spread) shown */
    public static PDFViewCtrl pdfView(IEditionReader reader) {
        // Gives null when there is no adapter yet, no fragment for the current item, or the
        // fragment's view is not created, so callers poll it.
        Fragment page = reader.getPagesAdapter() == null ? null : reader.getPagesAdapter().getExistingFragment(reader.getViewPager().getCurrentItem());
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.pdfviewctrl);
    }

    /** Whether every page the pager holds has its document */
    private static boolean allLoaded(IEditionReader reader) {
        // Only the fragments the adapter currently holds are checked; the first one without a view
        // or with a zero canvas width gives false.
        SparseArray<Fragment> fragments = reader.getPagesAdapter().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            View view = fragments.valueAt(i).getView();
            if (view == null || ((PDFViewCtrl) view.findViewById(R.id.pdfviewctrl)).getCanvasWidth() == 0) {
                return false;
            }
        }
        return true;
    }

    /** The pager's items as their page numbers, e.g. [[1], [2, 3], [4]] */
    private static List<List<Integer>> spreads(IEditionReader<BaseReaderPage> reader) {
        List<List<Integer>> spreads = new ArrayList<>();
        // Each content item is the list of pages one pager item shows, so a spread yields two
        // numbers.
        for (Object pages : reader.getPagesAdapter().getContents()) {
            List<Integer> numbers = new ArrayList<>();
            for (Object page : (List<?>) pages) {
                numbers.add(((BaseReaderPage) page).getPageNum());
            }
            spreads.add(numbers);
        }
        return spreads;
    }

    /** The last action of that name the observer saw */
    public static Action lastAction(List<Action> actions, Action.ActionName name) {
        // Scans from the end so the most recent matching action is found; null if none was seen.
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i).getName() == name) {
                return actions.get(i);
            }
        }
        return null;
    }

    private void act(Action.ActionName name, Object... params) throws InterruptedException {
        Action action = new Action(name, "test");
        // Params alternate key and value, e.g. act(GOTOPAGE, PAGE_NUM, 4) adds PAGE_NUM 4; an odd
        // count fails with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            action.addParam((Action.ActionParam) params[i], params[i + 1]);
        }
        mReaderManager.getActionManager().notify(action);
        // The condition is always true, so the wait ends at its first check.
        ReaderTestStart.awaitScreen(() -> true);
    }

    private static int pageNum(IEditionReader reader) {
        return ((BaseReaderPage) reader.getCurrentPage()).getPageNum();
    }

    /**
     * Checks the latest PAGE_CHANGED action's page number and label, e.g. 2 and "2 / 4", or "3 & 2
     * / 4" for a spread.
     */
    private void assertPageChangedTo(int pageNum, String label) {
        Action changed = lastAction(mActions, Action.ActionName.PAGE_CHANGED);
        assertEquals(pageNum, changed.getParams().get(Action.ActionParam.PAGE_NUM));
        assertEquals(label, changed.getParams().get(Action.ActionParam.PAGE_NUM_LABEL));
    }

    /**
     * Native graphics mode lets the screenshot below draw real pixels, and ShadowPrintJobs records
     * the print adapters started.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowPrintJobs.class)
    public void loadReaderShowsTheEditionsPagesAndActsOnThem() throws Exception {
        PSReaderContainerActivity activity = (mController = openReader(mReaderManager, EDITION_14_MAY)).get();
        IEditionReader<BaseReaderPage> reader = activity.getReader();
        // In portrait each of the four pages is its own pager item.
        assertEquals(List.of(List.of(1), List.of(2), List.of(3), List.of(4)), spreads(reader));
        assertEquals(1, pageNum(reader));
        View page = reader.getPagesAdapter().getExistingFragment(0).getView();
        // A loaded page shows neither its progress bar nor its error view.
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.error_container).getVisibility());

        act(Action.ActionName.OPEN_NEXT_PAGE);
        assertEquals(2, pageNum(reader));
        assertPageChangedTo(2, "2 / 4");
        act(Action.ActionName.GOTOPAGE, Action.ActionParam.PAGE_NUM, 4);
        assertEquals(4, pageNum(reader));
        assertPageChangedTo(4, "4 / 4");
        // At page 4 of 4 the PAGE_CHANGED action also reports IS_LASTPAGE true.
        assertEquals(true, lastAction(mActions, Action.ActionName.PAGE_CHANGED).getParams().get(Action.ActionParam.IS_LASTPAGE));
        act(Action.ActionName.OPEN_PREVIOUS_PAGE);
        assertEquals(3, pageNum(reader));
        assertPageChangedTo(3, "3 / 4");

        // bookmark and download the page shown: the page kept in the database is marked, the reader follows it
        act(Action.ActionName.ADD_BOOKMARK);
        act(Action.ActionName.DOWNLOAD_PAGE);
        // Both flags are awaited because the current page changes only once the stored page has
        // been updated.
        ReaderTestStart.awaitScreen(() -> reader.getCurrentPage().isBookmarked() && reader.getCurrentPage().isDownloaded());
        assertEquals(3, pageNum(reader));

        act(Action.ActionName.SHARE_PAGE);
        // Sharing starts a chooser wrapping an ACTION_SEND whose text is the web reader URL for
        // this edition at page 3.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(ReaderTestStart.sServer.baseUrl() + "/html5/reader/production/default.aspx?edid=" + EDITION_14_MAY + "&pnum=3",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Every pager fragment must have its document before the screen is drawn.
        ReaderTestStart.awaitScreen(() -> allLoaded(reader));
        // the tutorial shown on the first start goes with a tap, so the screen shows the page
        View tutorial = activity.findViewById(R.id.readerTutorial);
        ((android.view.ViewGroup) tutorial).getChildAt(0).performClick();
        ReaderTestStart.awaitScreen(() -> tutorial.getVisibility() == View.GONE);
        View decor = activity.getWindow().getDecorView();
        // The drawn screen is written to target/reader-screen.png; nothing asserts on the image.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/reader-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // print: a job whose document is the page shown
        ShadowPrintJobs.sJobs.clear();
        act(Action.ActionName.PRINT_PAGE);
        assertEquals(1, ShadowPrintJobs.sJobs.size());
        File printed = File.createTempFile("printed", ".pdf");
        PrintDocumentAdapter job = ShadowPrintJobs.sJobs.get(0);
        // Writing all pages to a temp file gives a PDF that PDFBox can check; the callback does
        // nothing.
        job.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_WRITE_ONLY), null,
                new PrintDocumentAdapter.WriteResultCallback() {
                });
        try (PDDocument document = PDDocument.load(printed)) {
            assertEquals(1, document.getNumberOfPages());
            // The printed document must be one page holding text from the page shown.
            assertTrue(new PDFTextStripper().getText(document).contains("Bratavik rowing club wins the regional regatta"));
        }

        act(Action.ActionName.TOGGLE_FIT_TO_WIDTH);
        // The action reports fit to width as on; the page then reloads, stays at 3, and its canvas
        // matches the view width within one pixel.
        assertEquals(true, lastAction(mActions, Action.ActionName.UPDATED_FIT_TO_WIDTH).getParams().get(Action.ActionParam.FIT_TO_WIDTH));
        assertTrue(reader.isFitToWidth());
        ReaderTestStart.awaitScreen(() -> pdfView(reader) != null && pdfView(reader).getCanvasWidth() > 0);
        assertEquals(3, pageNum(reader));
        assertEquals(pdfView(reader).getWidth(), pdfView(reader).getCanvasWidth(), 1);
    }

    @Test
    @Config(qualifiers = "land")
    public void spreadsInLandscapeReadRightToLeftAndKeepTheirOrderWhenRegrouped() throws Exception {
        // Right-to-left is set before opening, and the landscape qualifier makes the reader pair
        // pages.
        mReaderManager.setRightToLeftMode(true);
        IEditionReader<BaseReaderPage> reader = (mController = openReader(mReaderManager, EDITION_14_MAY)).get().getReader();
        // the cover and the back page stand alone, the pages between are paired; right to left, page 1 is on the right
        assertEquals(List.of(List.of(4), List.of(3, 2), List.of(1)), spreads(reader));
        // Reversed order puts page 1 at the last index, 2, where the reader opens.
        assertEquals(2, reader.getViewPager().getCurrentItem());
        assertEquals(1, pageNum(reader));

        act(Action.ActionName.OPEN_NEXT_PAGE);
        // Moving to the next page goes down one index, to the spread.
        assertEquals(1, reader.getViewPager().getCurrentItem());
        EditionPageFragment spread = (EditionPageFragment) reader.getPagesAdapter().getExistingFragment(1);
        assertTrue(spread instanceof PSPdfDPSPageFragment);
        assertTrue(spread.isDoublePageSpread());
        // The spread's content id is its two page ids joined by a comma, in the spread's order:
        // page 3, then page 2.
        assertEquals("a0000000-0514-4000-8000-000000000003,a0000000-0514-4000-8000-000000000002", spread.getArguments().getString("arg_contentId"));
        assertPageChangedTo(3, "3 & 2 / 4");
        ReaderTestStart.awaitScreen(() -> pdfView(reader).getCanvasWidth() > 0);
        assertEquals(View.GONE, spread.getView().findViewById(R.id.error_container).getVisibility());

        // fitting the width shows single pages, still right to left, on the same page; and back to spreads
        act(Action.ActionName.TOGGLE_FIT_TO_WIDTH);
        // Fit to width splits the spread into single pages; toggling back restores the same
        // spreads and keeps the pager on item 1.
        assertEquals(List.of(List.of(4), List.of(3), List.of(2), List.of(1)), spreads(reader));
        act(Action.ActionName.TOGGLE_FIT_TO_WIDTH);
        assertEquals(List.of(List.of(4), List.of(3, 2), List.of(1)), spreads(reader));
        assertEquals(1, reader.getViewPager().getCurrentItem());
        act(Action.ActionName.OPEN_FINAL_PAGE);
        // Right to left, the final page is at index 0 and the first at index 2.
        assertEquals(0, reader.getViewPager().getCurrentItem());
        act(Action.ActionName.OPEN_FIRST_PAGE);
        assertEquals(2, reader.getViewPager().getCurrentItem());
    }

    @Test
    public void anEditionLoadedIntoTheOpenReaderShowsItsPagesAndFollowsThem() throws Exception {
        mController = openReader(mReaderManager, EDITION_14_MAY);
        PSReaderContainerActivity activity = mController.get();
        IEditionReader<BaseReaderPage> reader = activity.getReader();

        // another screen (a bookmark, the archive) loads an edition into the reader, which shows it on coming back
        mController.pause();
        ContentOptions options = new ContentOptions();
        // The new edition must open at page 2 rather than its first page.
        options.pageNum = 2;
        mReaderManager.loadReader(activity, activity, ReaderTestStart.edition(mReaderManager, EDITION_15_MAY), options, null);
        mController.resume();
        // The swap counts as done once the pager uses the reader's current adapter.
        ReaderTestStart.awaitScreen(() -> reader.getPagesAdapter() != null && reader.getViewPager().getAdapter() == reader.getPagesAdapter());
        // That edition has three pages, each its own item in portrait.
        assertEquals(List.of(List.of(1), List.of(2), List.of(3)), spreads(reader));
        assertEquals(EDITION_15_MAY, reader.getEdition().getEditionGuid());
        ReaderTestStart.awaitScreen(() -> pdfView(reader) != null && pdfView(reader).getCanvasWidth() > 0);
        assertEquals(2, pageNum(reader));
        assertNotNull(lastAction(mActions, Action.ActionName.EDITION_LOADED));

        // the reader follows its pages as stored: a bookmark saved elsewhere shows on the page
        Delivery<BaseReaderPage> stored = new Delivery<>();
        // The page is looked up by edition GUID and page number, changed, and saved with no
        // delivery; the reader must then show it as bookmarked without any further action.
        mReaderManager.getContentManager().getPageFromDb(EDITION_15_MAY, 2, stored);
        BaseReaderPage secondPage = stored.await();
        secondPage.setIsBookmarked(true);
        mReaderManager.getContentManager().updatePage(secondPage, null);
        ReaderTestStart.awaitScreen(() -> reader.getCurrentPage().isBookmarked());
    }
}
