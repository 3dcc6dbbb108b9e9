/*
 * Opens the reader on an edition through PSEditionReaderTest.openReader and sends the
 * OPEN_PAGEBROWSER action. It then waits for the page browser fragment to appear in its container
 * and for its carousel to hold children. The checks cover the thumbnail URLs, the first page
 * label, the title, the section tabs and the touch blocker over the reader. Tapping the third
 * thumbnail must move the reader to page 3.
 */
package com.sollario.reader_sdk.fragment.pagebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReaderTest;
import com.sollario.reader_sdk.widget.ImageCarouselView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSPageBrowserFragmentTest {

    private ReaderManager mReaderManager;

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
        // The config's reader section arrives after start, and every test here opens the reader,
        // so setUp waits until it is set.
        ReaderTestStart.await(() -> mReaderManager.getConfigManager().getConfig().reader != null);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void theOverlayShowsThumbnailsAndSectionsAndATapGoesToThePage() throws Exception {
        PSReaderContainerActivity activity = PSEditionReaderTest.openReader(mReaderManager, PSEditionReaderTest.EDITION_14_MAY).get();
        IEditionReader reader = activity.getReader();
        mReaderManager.getActionManager().notify(new Action(Action.ActionName.OPEN_PAGEBROWSER, "test"));
        ReaderTestStart.awaitScreen(() -> activity.getSupportFragmentManager().findFragmentById(R.id.pageBrowser_container) instanceof PSPageBrowserFragment);
        PSPageBrowserFragment<?> browser = (PSPageBrowserFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.pageBrowser_container);
        ImageCarouselView carousel = browser.mImageCarouselView;
        ReaderTestStart.awaitScreen(() -> carousel.getChildCount() > 0);

        List<String> thumbnails = new ArrayList<>();
        // The expected thumbnail URLs for pages 1 to 4, each with height 200, the edition id and
        // the page id, in carousel order.
        for (int page = 1; page <= 4; page++) {
            thumbnails.add(ReaderTestStart.sServer.baseUrl() + "/get_image.aspx?h=200&eid=" + PSEditionReaderTest.EDITION_14_MAY
                    + "&pguid=a0000000-0514-4000-8000-00000000000" + page);
        }
        assertEquals(thumbnails, carousel.getImageUrls());
        assertEquals("Page 01", ((TextView) carousel.getChildAt(0).findViewById(R.id.pageNumber)).getText().toString());
        assertEquals(browser.getString(R.string.page_browser), browser.mTitleTV.getText().toString());
        TabLayout sections = browser.getView().findViewById(R.id.pageBrowser_sections);
        assertEquals(2, sections.getTabCount());
        assertEquals("News", sections.getTabAt(0).getText().toString());
        assertEquals("Sport", sections.getTabAt(1).getText().toString());
        // the reader beneath is blocked while the browser shows
        assertEquals(View.VISIBLE, reader.getBaseFragment().getView().findViewById(R.id.readerPager_touchBlocker).getVisibility());

        // Position 2 is the third thumbnail; the reader should reach page 3, which is pager item 2
        // because each page is its own item here.
        carousel.findViewHolderForAdapterPosition(2).itemView.performClick();
        ReaderTestStart.awaitScreen(() -> ((BaseReaderPage) reader.getCurrentPage()).getPageNum() == 3);
        assertEquals(2, reader.getViewPager().getCurrentItem());
    }
}
