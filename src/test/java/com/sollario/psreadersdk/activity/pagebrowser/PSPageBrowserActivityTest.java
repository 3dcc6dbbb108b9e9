/*
 * Checks that the page browser shows one thumbnail per page of an edition and one tab per section,
 * with the start page's title and section selected. It also checks that tapping a thumbnail
 * finishes the activity with the chosen page as its result. setUp starts the SDK against
 * ReaderServer and waits for the config's reader part before any activity is built. tearDown stops
 * the server and clears the SDK statics.
 */
package com.sollario.psreadersdk.activity.pagebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.widget.ImageCarouselView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PSPageBrowserActivityTest {

    static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";

    private ReaderManager mReaderManager;

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
        // The config loads asynchronously after start, so the activity is built only once it holds
        // its reader part.
        ReaderTestStart.await(() -> mReaderManager.getConfigManager().getConfig().reader != null);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void showsThumbnailsAndSectionsAndATapAnswersThePage() throws Exception {
        // Only the edition's content is fetched; no download happens. Thumbnails come from the
        // server's page URLs.
        ReaderEdition edition = ReaderTestStart.edition(mReaderManager, EDITION_14_MAY);
        ArrayList<String> pageIds = new ArrayList<>();
        for (BaseReaderPage page : edition.getPages()) {
            pageIds.add(page.getId());
        }
        // The start page is one-based: 3 is shown as "Page 3". Page ids go in edition order, and
        // sections go as parcelables. The class comes from the class manager, yet the test builds
        // PSPageBrowserActivity directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mReaderManager.getClassManager().getPageBrowserClass())
                .putExtra("pageBrowserStartPage", 3)
                .putStringArrayListExtra("pageBrowserPages", pageIds)
                .putParcelableArrayListExtra("pageBrowserSections", new ArrayList<ReaderSection>(edition.getSections()));
        PSPageBrowserActivity activity = (PSPageBrowserActivity) Robolectric.buildActivity(PSPageBrowserActivity.class, intent).setup().get();
        ImageCarouselView carousel = activity.findViewById(R.id.pagebrowser_imageCarousel);
        // awaitScreen moves the looper's clock on, so delayed posts that fill the carousel get to
        // run.
        ReaderTestStart.awaitScreen(() -> carousel.getChildCount() > 0);
        // the pages come from the database after the activity's own first load: it loads again with them
        ReaderTestStart.settle();

        // Four pages give four image URLs. Index 2 is the third page, served under the server's
        // base URL.
        assertEquals(4, carousel.getImageUrls().size());
        assertEquals(ReaderTestStart.sServer.baseUrl() + "/c/3/c3000000-0514-4000-8000-000000000003/page.jpg", carousel.getImageUrls().get(2));
        TabLayout sections = activity.findViewById(R.id.pagebrowser_sections);
        assertEquals(2, sections.getTabCount());
        assertEquals("News", sections.getTabAt(0).getText().toString());
        assertEquals("Sport", sections.getTabAt(1).getText().toString());
        assertEquals("Page 3", ((TextView) activity.findViewById(R.id.pagebrowser_title)).getText().toString());
        // Start page 3 falls in the second section, so tab 1 ("Sport") is the selected one.
        assertEquals(1, sections.getSelectedTabPosition());
        // the thumbnails load into the carousel
        ImageView thumbnail = carousel.getChildAt(0).findViewById(R.id.imageView);
        // Thumbnails decode asynchronously, so the test waits until the ImageView holds a
        // BitmapDrawable.
        ReaderTestStart.awaitScreen(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight() > 0);

        // Adapter position 3 is the fourth page, and the result carries 4, so the returned page is
        // position + 1.
        carousel.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("pageBrowserSelectedPage", -1));
    }
}
