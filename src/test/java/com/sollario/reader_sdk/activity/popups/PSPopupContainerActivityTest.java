package com.sollario.reader_sdk.activity.popups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReaderTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PSPopupContainerActivityTest {

    private ReaderManager mReaderManager;
    private final List<Action> mActions = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
        mReaderManager.getActionManager().addObserver(mActions::add);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void anArticleOpensFromTheReaderAndShowsItsBody() throws Exception {
        PSReaderContainerActivity readerActivity = PSEditionReaderTest.openReader(mReaderManager, PSEditionReaderTest.EDITION_14_MAY).get();
        ReaderTestStart.awaitScreen(() -> readerActivity.getReader().getEdition().getArticles() != null && readerActivity.getReader().getEdition().getArticles().size() == 2);
        Action open = new Action(Action.ActionName.OPEN_POPUP, "test");
        open.addParam(Action.ActionParam.POPUP_ID, "f0000000-0514-4000-8000-000000000002");
        mReaderManager.getActionManager().notify(open);
        Application application = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(readerActivity).getNextStartedActivity();
        if (started == null) started = shadowOf(application).getNextStartedActivity();
        System.out.println("STARTED " + started + " " + (started != null ? started.getExtras() : null));
        PSPopupContainerActivity activity = Robolectric.buildActivity(PSPopupContainerActivity.class, started).setup().get();
        ReaderTestStart.awaitScreen(() -> activity.getReader() != null && activity.getReader().getViewPager() != null && activity.getReader().getViewPager().getAdapter() != null);
        IEditionReader reader = activity.getReader();
        System.out.println("ARTICLES " + reader.getPageCount() + " current " + reader.getViewPager().getCurrentItem());
        ReaderTestStart.awaitScreen(() -> webView(reader) != null && shadowOf(webView(reader)).getLastLoadDataWithBaseURL() != null);
        System.out.println("DATA " + shadowOf(webView(reader)).getLastLoadDataWithBaseURL().data);
    }

    static WebView webView(IEditionReader reader) {
        Fragment page = reader.getPagesAdapter().getExistingFragment(reader.getViewPager().getCurrentItem());
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.webView);
    }
}
