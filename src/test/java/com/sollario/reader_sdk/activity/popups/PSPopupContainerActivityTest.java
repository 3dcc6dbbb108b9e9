/*
 * Drives the article popup end to end in Robolectric: the reader container is opened on an
 * edition, an OPEN_POPUP action makes it start the popup container, and that activity is built
 * from the captured intent. The test then checks the HTML loaded into the current page's web view,
 * and acts on the page through three paths: the shared action manager (font resize, share), the
 * page's JavaScript interface (text size), and the web view client (the listen link). Every action
 * any component fires is recorded in one list, so later assertions can read the parameters of the
 * last action of a given name.
 */
package com.sollario.reader_sdk.activity.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.fragment.page.popup.PopupPageFragment;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReaderTest;
import com.sollario.reader_sdk.fragment.reader.PSPopupsReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PSPopupContainerActivityTest {

    /**
     * Popup id of the rowing article, passed with OPEN_POPUP; the test later expects it back as
     * the page guid of TEXT_SIZE_CHANGED and in the share link.
     */
    static final String ROWING_ARTICLE = "f0000000-0514-4000-8000-000000000002";

    private ReaderManager mReaderManager;
    /**
     * Filled by the action-manager observer; the copy-on-write list lets the observer append while
     * a test reads the list without a concurrent-modification failure.
     */
    private final List<Action> mActions = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the reader stack for each test; the matching stop in tearDown ends it, so tests
        // share no running state.
        mReaderManager = ReaderTestStart.start();
        // Registered before anything is opened so that actions fired while the reader and popup
        // start up are captured too.
        mReaderManager.getActionManager().addObserver(mActions::add);
        // Opening the reader depends on the loaded config, so setup blocks until its reader
        // section is present.
        ReaderTestStart.await(() -> mReaderManager.getConfigManager().getConfig().reader != null);
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /**
     * Returns the web view of the reader's current page, or null while the adapter, the page
     * fragment or its view does not exist yet. Because it never throws on a half-built screen, it
     * can be polled inside awaitScreen until the page is ready.
     */
    private static WebView webView(IEditionReader reader) {
        Fragment page = reader.getPagesAdapter() == null ? null : reader.getPagesAdapter().getExistingFragment(reader.getViewPager().getCurrentItem());
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.webView);
    }

    @Test
    public void anArticleOpensFromTheReaderShowsItsBodyAndActsOnIt() throws Exception {
        // openReader hands back the activity controller; get() gives the started reader container
        // whose intents are inspected next.
        PSReaderContainerActivity readerActivity = PSEditionReaderTest.openReader(mReaderManager, PSEditionReaderTest.EDITION_14_MAY).get();
        // OPEN_POPUP is sent only after the edition's articles are loaded.
        ReaderTestStart.awaitScreen(() -> readerActivity.getReader().getEdition().getArticles() != null);
        mReaderManager.getActionManager().notify(new Action(Action.ActionName.OPEN_POPUP, "test", Action.ActionParam.POPUP_ID, ROWING_ARTICLE));
        // getNextStartedActivity removes the intent from Robolectric's queue, so the popup
        // activity has to be built from this captured intent.
        Intent started = shadowOf(readerActivity).getNextStartedActivity();
        assertEquals(PSPopupContainerActivity.class.getName(), started.getComponent().getClassName());

        // setup() runs the popup activity through create, start and resume, so its reader and
        // pager exist when getReader is called.
        PSPopupContainerActivity activity = Robolectric.buildActivity(PSPopupContainerActivity.class, started).setup().get();
        IEditionReader reader = activity.getReader();
        assertTrue(reader instanceof PSPopupsReader);
        // Waits until the page's HTML has actually been loaded with a base URL, not merely until
        // the web view exists.
        ReaderTestStart.awaitScreen(() -> webView(reader) != null && shadowOf(webView(reader)).getLastLoadDataWithBaseURL() != null);
        // The popup reader holds two pages and opens on index 1, the rowing article; the
        // assertions below therefore read fragment 1.
        assertEquals(2, reader.getPageCount());
        assertEquals(1, reader.getViewPager().getCurrentItem());
        WebView webView = webView(reader);
        // A hidden error container shows the article loaded without error.
        assertEquals(android.view.View.GONE, reader.getPagesAdapter().getExistingFragment(1).getView().findViewById(R.id.error_container).getVisibility());
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>Rowing club takes the regatta</h1>"));
        assertTrue(html.contains("The rowing club won the regional regatta for the third year running"));
        assertTrue(html.contains("onclick=\"window.location = 'infinity://TEXTTOSPEECH'\""));
        // The article HTML is generated with a 26px starting font size.
        assertTrue(html.contains("setFontSizeTo(\"26px\")"));

        // font size: the reader's resize steps the web view's zoom; the page's own buttons save the article text size
        SharedPreferences preferences = activity.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        // One FONT_RESIZE from the reader both stores 120 under popupfontsize and sets the web
        // view's text zoom to 120, so the stored value and the zoom agree.
        mReaderManager.getActionManager().notify(new Action(Action.ActionName.FONT_RESIZE, "test"));
        assertEquals(120, preferences.getInt("popupfontsize", 0));
        assertEquals(120, webView.getSettings().getTextZoom());
        // The fragment registers its TextSizeChangeInterface under the JavaScript name "Android";
        // calling it directly does what the page's own size buttons do.
        PopupPageFragment.TextSizeChangeInterface textSize = (PopupPageFragment.TextSizeChangeInterface) shadowOf(webView).getJavascriptInterface("Android");
        textSize.increaseTextSize("28px");
        assertEquals("28px", preferences.getString("article_text_size_key", ""));
        textSize.decreaseTextSize("24px");
        // Each call overwrites the stored article text size, so after 28px then 24px only 24px
        // remains.
        assertEquals("24px", preferences.getString("article_text_size_key", ""));
        // The text-size change is also announced as an action whose PAGE_GUID is the popup id.
        assertEquals(ROWING_ARTICLE, PSEditionReaderTest.lastAction(mActions, Action.ActionName.TEXT_SIZE_CHANGED).getParams().get(Action.ActionParam.PAGE_GUID));

        mReaderManager.getActionManager().notify(new Action(Action.ActionName.SHARE_PAGE, "test"));
        // The share intent is wrapped in a chooser; the real share intent is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share: Rowing club takes the regatta", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared link is built from the server base URL, the edition id, page number 3 and the
        // article guid.
        assertEquals(ReaderTestStart.sServer.baseUrl() + "/html5/reader/production/default.aspx?edid=" + PSEditionReaderTest.EDITION_14_MAY
                + "&pnum=3&artguid=" + ROWING_ARTICLE, share.getStringExtra(Intent.EXTRA_TEXT));

        // the article's listen link reads it aloud, sentence by sentence
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        // Passing the listen link to the web view client does what the onclick in the page HTML
        // triggers.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "infinity://TEXTTOSPEECH");
        // TTS_SPEAK carries the whole text read from the article, its pieces joined with "..".
        assertEquals("Rowing club takes the regatta..By Per Haugen..The rowing club won the regional regatta for the third year running, with a clear lead in the final race...Listen..",
                PSEditionReaderTest.lastAction(mActions, Action.ActionName.TTS_SPEAK).getParams().get(Action.ActionParam.TTS_SPEECH));
        // The engine is given only the first sentence, the headline, which shows speech goes one
        // sentence at a time.
        assertEquals("Rowing club takes the regatta.", tts.getLastSpokenText());
        // TTS_ICONCHANGE with true is fired once speech has begun.
        assertEquals(true, PSEditionReaderTest.lastAction(mActions, Action.ActionName.TTS_ICONCHANGE).getParams().get(Action.ActionParam.TTS_BOOLEAN));
    }
}
