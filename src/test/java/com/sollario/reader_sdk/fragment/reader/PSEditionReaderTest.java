package com.sollario.reader_sdk.fragment.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.print.PrintManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PSEditionReaderTest {

    static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";

    private ReaderManager mReaderManager;
    private final List<Action> mActions = new CopyOnWriteArrayList<>();
    private final AtomicInteger mLoaded = new AtomicInteger();
    private final List<ContentException> mFailures = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
        mReaderManager.getActionManager().addObserver(mActions::add);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    private PSReaderContainerActivity openReader(String editionGuid) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Delivery<ReaderEdition> edition = new Delivery<>();
        mReaderManager.getContentManager().getEdition(editionGuid, edition);
        mReaderManager.loadReader(application, edition.await(), new ReaderLoadListener() {
            @Override
            public void loaded() {
                mLoaded.incrementAndGet();
            }

            @Override
            public void failed(ContentException e) {
                mFailures.add(e);
            }
        });
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(PSReaderContainerActivity.class.getName(), started.getComponent().getClassName());
        PSReaderContainerActivity activity = Robolectric.buildActivity(PSReaderContainerActivity.class, started).setup().get();
        ReaderTestStart.awaitScreen(() -> activity.getReader() != null && activity.getReader().getViewPager() != null
                && activity.getReader().getViewPager().getAdapter() != null && mLoaded.get() > 0);
        return activity;
    }

    private Action lastAction(Action.ActionName name) {
        for (int i = mActions.size() - 1; i >= 0; i--) {
            if (mActions.get(i).getName() == name) {
                return mActions.get(i);
            }
        }
        return null;
    }

    private void act(Action.ActionName name, Object... params) {
        Action action = new Action(name, "test");
        for (int i = 0; i < params.length; i += 2) {
            action.addParam((Action.ActionParam) params[i], params[i + 1]);
        }
        mReaderManager.getActionManager().notify(action);
    }

    private int currentPageNum(IEditionReader reader) {
        return ((BaseReaderPage) reader.getCurrentPage()).getPageNum();
    }

    private static com.pdftron.pdf.PDFViewCtrl pdfView(IEditionReader reader) {
        Fragment page = reader.getPagesAdapter().getExistingFragment(reader.getViewPager().getCurrentItem());
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.pdfviewctrl);
    }

    private static boolean allLoaded(IEditionReader reader) {
        android.util.SparseArray<Fragment> fragments = reader.getPagesAdapter().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            View view = fragments.valueAt(i).getView();
            if (view == null || ((com.pdftron.pdf.PDFViewCtrl) view.findViewById(R.id.pdfviewctrl)).getCanvasWidth() == 0) return false;
        }
        return true;
    }

    @Test
    public void loadReaderShowsTheEditionsPagesAndActsOnThem() throws Exception {
        PSReaderContainerActivity activity = openReader(EDITION_14_MAY);
        IEditionReader reader = activity.getReader();
        System.out.println("PAGES " + reader.getPageCount() + " index " + reader.getCurrentPageIndex() + " count " + reader.getViewPager().getAdapter().getCount() + " failures " + mFailures);
        Fragment page = reader.getPagesAdapter().getExistingFragment(reader.getViewPager().getCurrentItem());
        System.out.println("PAGE " + page + " " + page.getView().findViewById(R.id.pdfviewctrl).getVisibility() + " err " + page.getView().findViewById(R.id.error_container).getVisibility());

        act(Action.ActionName.OPEN_NEXT_PAGE);
        System.out.println("after next: " + currentPageNum(reader) + " " + lastAction(Action.ActionName.PAGE_CHANGED).getParams());
        act(Action.ActionName.GOTOPAGE, Action.ActionParam.PAGE_NUM, 4);
        System.out.println("after goto: " + currentPageNum(reader) + " " + lastAction(Action.ActionName.PAGE_CHANGED).getParams());
        act(Action.ActionName.OPEN_PREVIOUS_PAGE);
        System.out.println("after prev: " + currentPageNum(reader) + " " + lastAction(Action.ActionName.PAGE_CHANGED).getParams());

        act(Action.ActionName.ADD_BOOKMARK);
        act(Action.ActionName.DOWNLOAD_PAGE);
        ReaderTestStart.awaitScreen(() -> false == true || mActions.size() > 1000 || true);
        Thread.sleep(1000);
        ReaderTestStart.awaitScreen(() -> true);
        System.out.println("bookmarked " + reader.getCurrentPage().isBookmarked() + " downloaded " + reader.getCurrentPage().isDownloaded());

        act(Action.ActionName.SHARE_PAGE);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("share " + chooser + " " + (chooser != null ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : null));
        if (chooser == null) chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("share2 " + chooser + " " + (chooser != null ? ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT) : null));

        ReaderTestStart.awaitScreen(() -> pdfView(reader).getCanvasWidth() > 0);
        System.out.println("fit " + pdfView(reader).getCanvasWidth() + " " + pdfView(reader).getWidth());
        act(Action.ActionName.PRINT_PAGE);
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        System.out.println("print jobs " + printManager.getPrintJobs());

        ReaderTestStart.awaitScreen(() -> allLoaded(reader));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/reader-screen.png")) { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        act(Action.ActionName.TOGGLE_FIT_TO_WIDTH);
        ReaderTestStart.awaitScreen(() -> true);
        ReaderTestStart.awaitScreen(() -> pdfView(reader) != null && pdfView(reader).getCanvasWidth() > 0);
        System.out.println("fit " + pdfView(reader).getCanvasWidth() + " " + pdfView(reader).getWidth());
        System.out.println("ftw " + reader.isFitToWidth() + " " + lastAction(Action.ActionName.UPDATED_FIT_TO_WIDTH).getParams() + " page " + currentPageNum(reader));
        System.out.println("failures " + mFailures);
        for (ContentException e : mFailures) e.printStackTrace();
    }
}
